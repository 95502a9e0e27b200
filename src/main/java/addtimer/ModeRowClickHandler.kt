package addtimer

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.binding.SettingsController
import app.elralio.tasks.PickerValueTextUpdater
import app.media.AppContext
import app.time.TimeValue
import app.timer.util.ColumnNames
import giulio.di.maria.elralio.R

/**
 * Opens the picker dialog (time_picker_dialog) on a field of the add screen: hours, minutes and
 * seconds for a time (no hours for an increment time), one number for a count of moves. The field
 * follows the pickers as they turn, and a moves field updates its description.
 */
class ModeRowClickHandler private constructor(
    private val field: TextView,
    private val isMoves: Boolean,
    private val withHours: Boolean,
    private val toggle: LabelToggle?,
) : (View) -> Unit {

    /** A stage field: its moves (isMoves) or its time. */
    constructor(label: AppCompatTextView, isMoves: Boolean, toggle: LabelToggle) : this(label, isMoves, true, toggle)

    /** A time of a mode row: a play time (withHours) or an increment. */
    constructor(row: SettingsController, field: AppCompatTextView, withHours: Boolean) : this(field, false, withHours, null)

    override fun invoke(view: View) {
        val dialog = Dialog(field.context)
        dialog.setContentView(R.layout.time_picker_dialog)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.findViewById<TextView>(R.id.picker_title).text = AppContext.getString(if (isMoves) R.string.moves else R.string.time)
        val text = field.text.toString()
        val secondsPicker = dialog.findViewById<NumberPicker>(R.id.picker_seconds)
        if (isMoves) {
            dialog.findViewById<View>(R.id.picker_hours_layout).visibility = View.GONE
            dialog.findViewById<View>(R.id.picker_minutes_layout).visibility = View.GONE
            dialog.findViewById<View>(R.id.picker_seconds_label).visibility = View.GONE
            secondsPicker.minValue = 0
            secondsPicker.maxValue = 999
            secondsPicker.value = text.toInt()
            val updater = PickerValueTextUpdater(field)
            secondsPicker.setOnValueChangedListener { picker, old, new ->
                updater.onValueChange(picker, old, new)
                toggle?.toggle()
            }
        } else {
            val hoursPicker = dialog.findViewById<NumberPicker>(R.id.picker_hours)
            val minutesPicker = dialog.findViewById<NumberPicker>(R.id.picker_minutes)
            if (!withHours) dialog.findViewById<View>(R.id.picker_hours_layout).visibility = View.GONE
            hoursPicker.minValue = 0
            hoursPicker.maxValue = 99
            hoursPicker.value = ColumnNames.parseHours(text)
            minutesPicker.minValue = 0
            minutesPicker.maxValue = 59
            minutesPicker.value = ColumnNames.parseMinutes(text)
            secondsPicker.minValue = 0
            secondsPicker.maxValue = 59
            secondsPicker.value = ColumnNames.parseSeconds(text)
            val listener = NumberPicker.OnValueChangeListener { _, _, _ ->
                field.text = TimeValue.of(hoursPicker.value * 3_600_000L + minutesPicker.value * 60_000L +
                        secondsPicker.value * 1_000L).format()
            }
            for (picker in arrayOf(hoursPicker, minutesPicker, secondsPicker)) picker.setOnValueChangedListener(listener)
        }
        ColumnNames.setClickListenerWithDelay(dialog.findViewById(R.id.picker_ok_button)) { dialog.dismiss() }
        dialog.show()
    }
}
