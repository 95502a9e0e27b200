package callbacks

import android.widget.NumberPicker
import androidx.appcompat.widget.AppCompatTextView
import giulio.di.maria.chessclock.AddChessTimerFragment

/** Writes the picked hours into the time field. */
class HoursValueListener(
    private val view: AppCompatTextView,
    private val fragment: AddChessTimerFragment,
    private val mode: Int
) : NumberPicker.OnValueChangeListener {
    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        // The second argument is the milliseconds in one hour (60 × 60 × 1000), the unit of
        // newVal.
        view.text = fragment.updateTimeText(newVal, 3_600_000L)
    }
}

/** Writes the picked minutes into the time field. */
class MinutesValueListener(
    private val view: AppCompatTextView,
    private val fragment: AddChessTimerFragment,
    private val mode: Int
) : NumberPicker.OnValueChangeListener {
    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        // 60_000 is the milliseconds in one minute.
        view.text = fragment.updateTimeText(newVal, 60_000L)
    }
}

/** Writes the picked seconds, or in moves mode the picked number of moves, into the field. */
class SecondsValueListener(
    private val isMoves: Boolean,
    private val view: AppCompatTextView,
    private val fragment: AddChessTimerFragment
) : NumberPicker.OnValueChangeListener {
    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        // In moves mode the raw count is shown as it is; otherwise 1000 ms is the unit of one
        // step.
        view.text = if (isMoves) newVal.toString() else fragment.updateTimeText(newVal, 1000L)
    }
}
