package app.elralio.tasks;

import app.binding.CardLayoutBinding;
import app.binding.FragmentPreferencesBinding;
import app.timer.util.ColumnNames;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import settings.Settings;

/**
 * Stores the UI tab's tenths (kind 0, TENTH) or hundredths (kind 1, HUNTH) switch and shows it on
 * the preview card. Hundredths are shown only with tenths, so its row follows the tenths switch.
 */
public final class ButtonSwitchListener implements Function1<Boolean, Unit> {
    public final CardLayoutBinding card;
    public final FragmentPreferencesBinding binding;
    public final int kind;

    public ButtonSwitchListener(CardLayoutBinding card, FragmentPreferencesBinding binding, int kind) {
        this.card = card;
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Boolean checked) {
        // Any kind other than 0 is treated as hundredths.
        if (kind == 0) {
            Settings.sharedPreferences.edit().putBoolean("TENTH", checked).apply();
            ColumnNames.setVisible(card.titleOne, checked);
            // Turning tenths off disables the hundredths row and switch but leaves the stored
            // HUNTH value unchanged.
            binding.hundredthsRow.setEnabled(checked);
            binding.hundredthsSwitch.setEnabled(checked);
        } else {
            Settings.sharedPreferences.edit().putBoolean("HUNTH", checked).apply();
        }
        return Unit.INSTANCE;
    }
}
