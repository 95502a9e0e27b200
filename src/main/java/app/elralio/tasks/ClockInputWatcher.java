/*
 * Caps an input's text at 11 characters and keeps a button enabled only while the text is
 * non-empty. beforeTextChanged saves the old text into previousText, and afterTextChanged, which
 * Android calls after it, restores that text when the new one is too long. Both refs are passed
 * in, so the saved text and the last warning time are shared with whoever created the watcher.
 */
package app.elralio.tasks;

import giulio.di.maria.elralio.R;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import giulio.di.maria.elralio.ui.fragments.MainFragment;

import kotlin.jvm.internal.Ref;
import app.media.AppContext;
import app.timer.util.ColumnNames;

public final class ClockInputWatcher implements TextWatcher {
    public final AppCompatButton button;
    public final MainFragment fragment;
    public final Ref.LongRef lastWarning;
    public final Ref.ObjectRef previousText;

    public ClockInputWatcher(
            Ref.ObjectRef previousText,
            Ref.LongRef lastWarning,
            MainFragment fragment,
            AppCompatButton button
    ) {
        this.previousText = previousText;
        this.lastWarning = lastWarning;
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int length = editable != null ? editable.length() : 0;

        // Longer input is reverted to the text before the change
        if (length > 11) {
            if (editable != null) {
                // Replacing the text here makes Android run the watcher callbacks again for the
                // restored text.
                editable.replace(0, editable.length(), (CharSequence) previousText.element);
            }

            long currentTime = AppContext.currentTimeMillis();
            Ref.LongRef last = lastWarning;

            // Warns at most once per 5000 ms, so a paste 2 s after the last toast is reverted
            // silently; the 0 passed below is Toast.LENGTH_SHORT.
            if (currentTime - last.element > 5000L) {
                last.element = AppContext.currentTimeMillis();
                Toast.makeText(
                        fragment.getContext(),
                        AppContext.getString(R.string.max_name_length),
                        0
                ).show();
            }
        }

        // The length is read again after any revert. A null editable counts as empty and disables
        // the button.
        int length2 = editable != null ? editable.length() : 0;
        AppCompatButton button = this.button;

        if (length2 == 0) {
            button.setAlpha(0.5f);
            ColumnNames.disable(button);
            return;
        }
        button.setAlpha(1.0f);
        ColumnNames.enable(button);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        previousText.element = String.valueOf(charSequence);
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
