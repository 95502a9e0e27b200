package slots;

import android.view.View;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;

import app.media.AppContext;
import giulio.di.maria.elralio.R;
import giulio.di.maria.elralio.ui.views.CustomMaterialCardView;
import settings.Settings;
import settings.ThemeColors;

/**
 * One colour slot of the Colors tab: its card, the select button inside it (content), the reset
 * icon (editButton) and the space after it, with the two colours it stores: the card background
 * (TIMER_BACKGROUND_<key>) and the buttons background (BUTTONS_BACKGROUND_<key>). The clock reads
 * the same keys through ThemeColors.
 */
public abstract class SlotItem {
    public final CustomMaterialCardView card;
    public final AppCompatButton content;
    public final AppCompatImageButton editButton;
    public final Space space;
    /** ACTIVE, INACTIVE or LOSER. */
    public final String key;
    /** Whether this is the selected (expanded) slot; starts from the card's stateSelected attribute, the first slot starts selected. */
    public boolean expanded;
    /**
     * These colours live in memory. Setters change only them, and a refresh() before save()
     * discards the change.
     */
    private int mainColor;
    private int accentColor;

    protected SlotItem(CustomMaterialCardView card, AppCompatButton content, AppCompatImageButton editButton, Space space, String key) {
        this.card = card;
        this.content = content;
        this.editButton = editButton;
        this.space = space;
        this.key = key;
        this.expanded = card.getStateSelected();
        // key and content are assigned above because refresh() reads both, so calling it earlier
        // fails.
        refresh();
    }

    /** The view that collapses when the slot is hidden (ViewTransitionRunner). */
    public final View getView() {
        return card;
    }

    public final int primaryColor() {
        return mainColor;
    }

    public final void setMainColor(int color) {
        mainColor = color;
    }

    public final int secondaryColor() {
        return accentColor;
    }

    public final void setAccentColor(int color) {
        accentColor = color;
    }

    public final int getDefaultMainColor() {
        // Any key besides ACTIVE and INACTIVE gets the LOSER defaults, and a null key throws on
        // the switch.
        switch (key) {
            case "ACTIVE":
                return ThemeColors.DEFAULT_ACTIVE_BACKGROUND;
            case "INACTIVE":
                return ThemeColors.DEFAULT_INACTIVE_BACKGROUND;
            default:
                return ThemeColors.DEFAULT_LOSER_BACKGROUND;
        }
    }

    public final int getDefaultAccentColor() {
        switch (key) {
            case "ACTIVE":
                return ThemeColors.DEFAULT_ACTIVE_BUTTONS;
            case "INACTIVE":
                return ThemeColors.DEFAULT_INACTIVE_BUTTONS;
            default:
                return ThemeColors.DEFAULT_LOSER_BUTTONS;
        }
    }

    /** The text colour that reads on the card background. */
    public final int primaryHighlight() {
        // Computed from mainColor on each call, so it follows setMainColor at once.
        return utils.ColorUtils.resolveColor(utils.ColorUtils.opaque(mainColor));
    }

    /** The text colour that reads on the buttons background. */
    public final int secondaryHighlight() {
        return utils.ColorUtils.resolveColor(utils.ColorUtils.opaque(accentColor));
    }

    /** The slot's name; with STATIC_PLAYER_COLOR the outer slots are the first and second player. */
    public final String getLabel() {
        // Read at call time. The label shown on the button changes only when refresh() runs again.
        boolean players = ThemeColors.usesPlayerColors();
        switch (key) {
            case "ACTIVE":
                return AppContext.getString(players ? R.string.prefs_slot_first : R.string.prefs_slot_active);
            case "INACTIVE":
                return AppContext.getString(R.string.prefs_slot_inactive);
            default:
                return AppContext.getString(players ? R.string.prefs_slot_second : R.string.prefs_slot_loser);
        }
    }

    /** Reloads both colours from the preferences and shows the name on the select button. */
    public final void refresh() {
        // These are the keys ThemeColors reads, so the clock sees a saved slot's colours.
        mainColor = Settings.sharedPreferences.getInt("TIMER_BACKGROUND_" + key, getDefaultMainColor());
        accentColor = Settings.sharedPreferences.getInt("BUTTONS_BACKGROUND_" + key, getDefaultAccentColor());
        content.setText(getLabel());
    }

    /**
     * Both colours go in one edit. apply() updates the shared preferences in memory at once and
     * writes to disk later.
     */
    public final void save() {
        Settings.sharedPreferences.edit()
                .putInt("TIMER_BACKGROUND_" + key, mainColor)
                .putInt("BUTTONS_BACKGROUND_" + key, accentColor)
                .apply();
    }
}
