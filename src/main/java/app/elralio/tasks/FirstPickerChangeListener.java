package app.elralio.tasks;

import android.widget.NumberPicker;

import runtime.Bounds;
import widgets.PickerLimits;

/**
 * OnValueChangeListener for the hours NumberPicker.
 * When hours reach the bound, limits the minutes maximum to maxMinutes, and
 * limits the seconds maximum to maxSeconds if minutes are also at their maximum.
 */
public final class FirstPickerChangeListener implements NumberPicker.OnValueChangeListener {
    public final NumberPicker firstPicker;
    public final Bounds bounds;
    public final PickerLimits config;
    public final NumberPicker secondPicker;

    public FirstPickerChangeListener(NumberPicker firstPicker, Bounds bounds,
                                     PickerLimits config, NumberPicker secondPicker) {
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
        if (newValue == bounds.maxHours) {
            maxMinutes = config.maxMinutes;
        }
        NumberPicker minutesPicker = firstPicker;
        // The minutes maximum is set first so the following read sees a value already clamped to
        // it.
        minutesPicker.setMaxValue(maxMinutes);
        int maxSeconds = 59;
        // Seconds are limited only when hours and minutes are both at their bound, e.g. the last
        // hour at its max minute.
        if (minutesPicker.getValue() == minutesPicker.getMaxValue()) {
            if (newValue == bounds.maxHours) {
                maxSeconds = config.maxSeconds;
            }
        }
        secondPicker.setMaxValue(maxSeconds);
    }
}
