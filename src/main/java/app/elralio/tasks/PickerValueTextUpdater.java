/*
 * Mirrors a NumberPicker's new value into a text view as a decimal string. The view must be an
 * AppCompatTextView, or the cast throws on the first change.
 */
package app.elralio.tasks;

import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.widget.AppCompatTextView;

public final class PickerValueTextUpdater implements NumberPicker.OnValueChangeListener {
    public final View view;

    public PickerValueTextUpdater(View view) {
        this.view = view;
    }

    @Override
    public final void onValueChange(NumberPicker numberPicker, int oldValue, int newValue) {
        ((AppCompatTextView) this.view).setText(String.valueOf(newValue));
    }
}
