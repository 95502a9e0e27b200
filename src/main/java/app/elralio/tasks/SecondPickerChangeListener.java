package app.elralio.tasks;

import android.widget.NumberPicker;

import kotlin.jvm.internal.Ref;
import time.TimeParts;

/**
 * OnValueChangeListener for a NumberPicker in the time picker dialog.
 * Limits the target picker's maximum to maxSeconds when the new value is at
 * minutesPicker's maximum and secondsPicker is at the bound, otherwise to 59.
 */
public final class SecondPickerChangeListener implements NumberPicker.OnValueChangeListener {
    public final NumberPicker hoursPicker;
    public final NumberPicker minutesPicker;
    public final NumberPicker secondsPicker;
    public final Ref.IntRef bounds;
    public final TimeParts config;

    public SecondPickerChangeListener(NumberPicker hoursPicker, NumberPicker minutesPicker,
                                      NumberPicker secondsPicker, Ref.IntRef bounds,
                                      TimeParts config) {
        this.hoursPicker = hoursPicker;
        this.minutesPicker = minutesPicker;
        this.secondsPicker = secondsPicker;
        this.bounds = bounds;
        this.config = config;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
        int maxHoursValue;
        // Both conditions must hold for the configured limit; any other combination restores the
        // full 59.
        if (newValue == minutesPicker.getMaxValue() && secondsPicker.getValue() == bounds.element) {
            maxHoursValue = config.seconds;
        } else {
            maxHoursValue = 59;
        }
        // Despite the variable name, the limit comes from maxSeconds and is applied to
        // hoursPicker.
        hoursPicker.setMaxValue(maxHoursValue);
    }
}
