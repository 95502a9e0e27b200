/*
 * Watches the timer name field. beforeTextChanged saves the text as it was, and afterTextChanged
 * reverts any edit past 20 characters to that saved text. It shows a length toast at most once
 * every 5 seconds through a shared time holder, dims and disables the confirm button while the
 * field is empty, and stores the trimmed name on the fragment. The fragment's ignoreTextChange
 * flag is shared state that suppresses this watcher while it rewrites the text itself.
 */
package app.elralio.tasks;

import giulio.di.maria.elralio.R;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import giulio.di.maria.elralio.ui.fragments.AddChessTimerFragment;

import app.media.AppContext;
import app.timer.util.ColumnNames;

public final class TimerInputWatcher implements TextWatcher {
    public final kotlin.jvm.internal.Ref.ObjectRef<String> textHolder;
    public final AddChessTimerFragment fragment;
    /**
     * Holds the time of the last toast; it is shared by reference, so the value persists across
     * callbacks.
     */
    public final kotlin.jvm.internal.Ref.LongRef toastThrottle;
    public final AppCompatButton button;
    public final AppCompatEditText editText;

    public TimerInputWatcher(kotlin.jvm.internal.Ref.ObjectRef<String> ref, AddChessTimerFragment frag, kotlin.jvm.internal.Ref.LongRef toast, AppCompatButton btn, AppCompatEditText et) {
        textHolder = ref;
        fragment = frag;
        toastThrottle = toast;
        button = btn;
        editText = et;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        AddChessTimerFragment fr = fragment;
        if (fr.ignoreTextChange) {
            return;
        }
        AppCompatButton btn = button;
        kotlin.jvm.internal.Ref.LongRef toast = toastThrottle;
        int length = editable != null ? editable.length() : 0;
        // over 20 characters: restore the previous text and warn at most every 5 seconds
        if (length > 20) {
            // The flag is set before replace because replacing the text fires this watcher again.
            // That nested call returns at once instead of reverting or toasting a second time.
            fr.ignoreTextChange = true;
            if (editable != null) {
                editable.replace(0, editable.length(), (CharSequence) textHolder.element);
            }
            long millis = AppContext.currentTimeMillis();
            // For example, with the last toast at 10,000 ms, an overflow at 14,000 ms shows
            // nothing, while one at 15,001 ms shows the toast and records 15,001.
            if (millis - toast.element > 5000) {
                toast.element = AppContext.currentTimeMillis();
                CharSequence msg = AppContext.getString(R.string.max_name_length);
                Toast.makeText(fr.getContext(), msg, Toast.LENGTH_SHORT).show();
            }
            fr.ignoreTextChange = false;
        }
        // The length is read again because a revert may have changed it, so the button state
        // matches the text actually kept.
        length = editable != null ? editable.length() : 0;
        if (length == 0) {
            btn.setAlpha(0.5f);
            ColumnNames.disable(btn);
        } else {
            btn.setAlpha(1.0f);
            ColumnNames.enable(btn);
        }
        AppCompatEditText et = editText;
        String typedName = String.valueOf(et.getText());
        fr.setLastAddedName(kotlin.text.StringsKt.trim((CharSequence) typedName).toString());
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        kotlin.jvm.internal.Ref.ObjectRef<String> ref = textHolder;
        String objStr = String.valueOf(charSequence);
        // Runs before every edit, so the saved text is always the state just before the change
        // being checked.
        ref.element = objStr;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
