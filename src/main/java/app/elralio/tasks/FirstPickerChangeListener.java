package app.elralio.tasks;

import android.widget.NumberPicker;

import kotlin.jvm.internal.Ref;
import time.TimeParts;

/**
 * OnValueChangeListener for the hours NumberPicker.
 * When hours reach the bound, limits the minutes maximum to maxMinutes, and
 * limits the seconds maximum to maxSeconds if minutes are also at their maximum.
 */
public final class FirstPickerChangeListener implements NumberPicker.OnValueChangeListener {
    public final NumberPicker firstPicker;
    public final Ref.IntRef bounds;
    public final TimeParts config;
    public final NumberPicker secondPicker;

    public FirstPickerChangeListener(NumberPicker firstPicker, Ref.IntRef bounds,
                                     TimeParts config, NumberPicker secondPicker) {
        this.firstPicker = firstPicker;
        this.bounds = bounds;
        this.config = config;
        this.secondPicker = secondPicker;
    }

    @Override
    public void onValueChange(NumberPicker hoursPicker, int oldValue, int newValue) {
        // 59 is the normal minute ceiling; only the bounding hour lowers it to the configured
        // limit.
        int maxMinutes = 59;
        if (newValue == bounds.element) {
            maxMinutes = config.minutes;
        }
        NumberPicker minutesPicker = firstPicker;
        // The minutes maximum is set first so the following read sees a value already clamped to
        // it.
        minutesPicker.setMaxValue(maxMinutes);
        int maxSeconds = 59;
        // Seconds are limited only when hours and minutes are both at their bound, e.g. the last
        // hour at its max minute.
        if (minutesPicker.getValue() == minutesPicker.getMaxValue()) {
            if (newValue == bounds.element) {
                maxSeconds = config.seconds;
            }
        }
        secondPicker.setMaxValue(maxSeconds);
    }
}
