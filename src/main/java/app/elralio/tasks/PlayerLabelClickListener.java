package app.elralio.tasks;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.binding.CardLayoutBinding;
import giulio.di.maria.elralio.ui.fragments.MainFragment;
import settings.Settings;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * OnClickListener for the player label dialog's confirm button.
 * Reads the trimmed text from labelField, saves it to SharedPreferences as the first or
 * second player label depending on the flag, updates the corresponding player card text,
 * and dismisses the dialog.
 */
public final class PlayerLabelClickListener implements View.OnClickListener {
    public final AppCompatEditText labelField;
    public final boolean isFirstPlayer;
    public final MainFragment fragment;
    public final Dialog dialog;

    public PlayerLabelClickListener(AppCompatEditText labelField, boolean isFirstPlayer,
                                    MainFragment fragment, Dialog dialog) {
        this.labelField = labelField;
        this.isFirstPlayer = isFirstPlayer;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The text is trimmed, so surrounding spaces are never stored; an empty field stores an
        // empty label.
        String label = StringsKt.trim((CharSequence) String.valueOf(labelField.getText())).toString();
        if (isFirstPlayer) {
            SharedPreferences sp = Settings.sharedPreferences;
            Intrinsics.checkNotNullParameter(label, "string");
            // apply writes asynchronously; the card text is set right away without waiting for the
            // write.
            SharedPreferences.Editor editor = Settings.sharedPreferences.edit();
            // The first player's label goes to PLAYER_LABEL_1 and is shown on timerOne.
            editor.putString("PLAYER_LABEL_1", label);
            editor.apply();
            ((CardLayoutBinding) fragment.getBinding().timerOne).actionThree.setText(label);
        } else {
            SharedPreferences sp = Settings.sharedPreferences;
            Intrinsics.checkNotNullParameter(label, "string");
            SharedPreferences.Editor editor = Settings.sharedPreferences.edit();
            // The second player's label goes to PLAYER_LABEL_2 and is shown on timerTwo.
            editor.putString("PLAYER_LABEL_2", label);
            editor.apply();
            ((CardLayoutBinding) fragment.getBinding().timerTwo).actionThree.setText(label);
        }
        // The dialog closes only after both the preference and the card text are updated.
        dialog.dismiss();
    }
}
