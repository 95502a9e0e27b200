/*
 * Dismiss listener chosen by kind. Kind 0 runs the holder's dismissAction if it is set. Kind 1
 * resets the fragment's add-timer-launched flag to false. Any other kind saves the NumberPicker's
 * current value under SOUND_ALMOST_OVER_SECONDS.
 */
package app.ui2;

import kotlin.jvm.functions.Function0;

import app.dialog.DialogHolder;
import settings.Settings;

import android.content.DialogInterface;
import android.widget.NumberPicker;

import giulio.di.maria.elralio.ui.fragments.AddChessTimerFragment;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final int kind;
    public final Object source;

    public DialogDismissListener(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 0: {
                Function0<?> dismissAction = ((DialogHolder) source).dismissAction;
                if (dismissAction != null) {
                    dismissAction.invoke();
                }
                return;
            }
            case 1: {
                ((AddChessTimerFragment) source).setAddTimerHasBeenLaunched(false);
                return;
            }
            default: {
                // The value is read at dismissal, so the last shown value is stored however the
                // dialog closes.
                int soundAlmostOverSeconds = ((NumberPicker) source).getValue();
                // apply() writes to storage in the background.
                Settings.sharedPreferences.edit().putInt("SOUND_ALMOST_OVER_SECONDS", soundAlmostOverSeconds).apply();
            }
        }
    }
}
