/*
 * Saves one preview-card switch and mirrors it on the card in the same call. invoke writes the
 * checked value under the key chosen by kind, using apply(), which saves asynchronously. It then
 * shows or hides the matching card views through ColumnNames.setVisible, or changes a typeface.
 */
package app.elralio.tasks;

import giulio.di.maria.elralio.R;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import app.binding.CardLayoutBinding;
import app.media.AppContext;
import app.preferences.UserPreferences;
import app.timer.util.ColumnNames;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import settings.Settings;

/**
 * Stores one of the UI tab's switches and shows it on the preview card. Kind 0: action buttons;
 * 1: name button; 2: edit button (EDIT); 3: alternative style font; 4: move count (MOVES).
 */
public final class CardSwitchListener implements Function1<Boolean, Unit> {
    public final CardLayoutBinding card;
    public final int kind;

    public CardSwitchListener(CardLayoutBinding card, int kind) {
        this.card = card;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Boolean checked) {
        switch (kind) {
            case 0:
                // Kind 0 drives both action views from the one key.
                Settings.sharedPreferences.edit().putBoolean(UserPreferences.ACTION_BUTTONS, checked).apply();
                ColumnNames.setVisible(card.actionOne, checked);
                ColumnNames.setVisible(card.actionTwo, checked);
                break;
            case 1:
                Settings.sharedPreferences.edit().putBoolean(UserPreferences.NAME_BUTTON, checked).apply();
                ColumnNames.setVisible(card.actionThree, checked);
                break;
            case 2:
                Settings.sharedPreferences.edit().putBoolean("EDIT", checked).apply();
                ColumnNames.setVisible(card.menuButton, checked);
                break;
            case 3:
                Settings.sharedPreferences.edit().putBoolean(UserPreferences.ALTERNATIVE_STYLE, checked).apply();
                // The font is read back through UserPreferences.isCustomFont after the write
                // above, so it also needs ThemeUtils.isSupported. Below Android 8 a checked switch
                // still yields Typeface.DEFAULT.
                card.titleThree.setTypeface(UserPreferences.isCustomFont()
                        ? ResourcesCompat.getFont(AppContext.getBaseApplication(), R.font.red_rose)
                        : Typeface.DEFAULT);
                break;
            // Every kind other than 0 to 3 lands here and writes MOVES, not only kind 4.
            default:
                Settings.sharedPreferences.edit().putBoolean("MOVES", checked).apply();
                ColumnNames.setVisible(card.subtitle, checked);
                break;
        }
        return Unit.INSTANCE;
    }
}
