package settings;

import android.content.Context;
import android.content.SharedPreferences;

import app.media.AppContext;

/** The app's SharedPreferences: one holder for every screen and setting. */
public abstract class Settings {
    /** Bound again by each application's onCreate, so it reads the running application's file. */
    public static SharedPreferences sharedPreferences = open();

    /** The running application's preferences. */
    public static SharedPreferences open() {
        return AppContext.getBaseApplication()
            .getSharedPreferences("giulio.di.maria.elralio_preferences", Context.MODE_PRIVATE);
    }

    /** The app's sound volume in percent, 100 unless the Sound tab set another. */
    public static final int getAppVolume() {
        return sharedPreferences.getInt("APP_VOLUME", 100);
    }

    /** Player one's name, PLAYER_LABEL_1, or the default name. */
    public static final String playerOneName() {
        return sharedPreferences.getString("PLAYER_LABEL_1", AppContext.getString(giulio.di.maria.elralio.R.string.player_one_name));
    }

    /** Player two's name, PLAYER_LABEL_2, or the default name. */
    public static final String playerTwoName() {
        return sharedPreferences.getString("PLAYER_LABEL_2", AppContext.getString(giulio.di.maria.elralio.R.string.player_two_name));
    }

    /** Stores the app's sound volume in percent (the Sound tab's slider and mute icon). */
    public static final void setAppVolume(int volume) {
        sharedPreferences.edit().putInt("APP_VOLUME", volume).apply();
    }

    /** The slot that the "darker" and "static player colour" switches hide: the waiting player's. */
    public static final app.ui.animation.ViewHolder findSlot(java.util.List<?> entries) {
        for (Object entry : entries) {
            if (entry instanceof app.ui.animation.ViewHolder) {
                return (app.ui.animation.ViewHolder) entry;
            }
        }
        throw new java.util.NoSuchElementException("No inactive colour slot");
    }

    /** Reloads every colour slot from the preferences (names included). */
    public static final void reload(java.util.List<?> entries) {
        for (Object entry : entries) {
            ((slots.SlotItem) entry).refresh();
        }
    }

    /** Reloads every slot and marks on its card whether it is the selected one. */
    public static final void resetEntries(java.util.List<?> entries) {
        reload(entries);
        for (Object entry : entries) {
            slots.SlotItem slot = (slots.SlotItem) entry;
            slot.card.setStateSelected(slot.selected);
        }
    }

    /**
     * Paints each slot card in its colours and spreads the shown slots: a hidden slot's space leaves
     * the row with it, and the leading space stays while any slot shows.
     */
    public static final void bindSpacer(java.util.List<?> entries, android.widget.Space leadingSpace) {
        boolean hidden = ThemeColors.isDarkTheme() || ThemeColors.usesPlayerColors();
        for (Object entry : entries) {
            slots.SlotItem slot = (slots.SlotItem) entry;
            slot.card.setCardBackgroundColor(slot.getMainColor());
            slot.content.setTextColor(slot.primaryHighlight());
            boolean shown = !(hidden && slot instanceof app.ui.animation.ViewHolder);
            slot.space.setVisibility(shown ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if (leadingSpace != null) {
            leadingSpace.setVisibility(entries.isEmpty() ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }
}
