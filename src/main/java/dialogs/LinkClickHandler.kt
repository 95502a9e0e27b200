package dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import app.binding.ModeRowBinding
import app.elralio.tasks.PickerValueTextUpdater
import app.media.AppContext
import app.time.TimeValue
import app.timer.util.ColumnNames
import giulio.di.maria.elralio.R

/**
 * The picker dialog (time_picker_dialog) of the add screen's fields: hours, minutes and seconds for
 * a time (no hours unless withHours, as for an increment), one number for a count of moves. The
 * field follows the pickers as they turn; onChange then runs (a moves field's description).
 */
class LinkClickHandler(
    private val context: Context,
    private val withHours: Boolean,
    private val isMoves: Boolean,
    private val onChange: Function0<*>?,
) {
    /**
     * Holds the most recent dialog. Each call to handle replaces it without dismissing the
     * previous one.
     */
    @JvmField
    var dialog: Dialog? = null

    /** Opens the dialog on the field; row is the time row the field belongs to, if any. */
    fun handle(field: TextView, row: ModeRowBinding?) {
        val dialog = Dialog(context)
        this.dialog = dialog
        dialog.setContentView(R.layout.time_picker_dialog)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.findViewById<TextView>(R.id.picker_title).text = AppContext.getString(if (isMoves) R.string.moves else R.string.time)
        val text = field.text.toString()
        val secondsPicker = dialog.findViewById<NumberPicker>(R.id.picker_seconds)
        if (isMoves) {
            // Only the seconds picker is left, and it serves as a plain number picker from 0 to
            // 999.
            dialog.findViewById<View>(R.id.picker_hours_layout).visibility = View.GONE
            dialog.findViewById<View>(R.id.picker_minutes_layout).visibility = View.GONE
            dialog.findViewById<View>(R.id.picker_seconds_label).visibility = View.GONE
            secondsPicker.minValue = 0
            secondsPicker.maxValue = 999
            // The field must hold an integer, or toInt throws before the dialog is shown.
            secondsPicker.value = text.toInt()
            val updater = PickerValueTextUpdater(field)
            secondsPicker.setOnValueChangedListener { picker, old, new ->
                updater.onValueChange(picker, old, new)
                // onChange runs only after the field text has been rewritten.
                onChange?.invoke()
            }
        } else {
            val hoursPicker = dialog.findViewById<NumberPicker>(R.id.picker_hours)
            val minutesPicker = dialog.findViewById<NumberPicker>(R.id.picker_minutes)
            // Hidden hours still count. The picker is set from the field text, and its value is
            // added in at every change.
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
            // The field is rebuilt from all three pickers, not just the one that moved. For
            // example, 1 h 2 min 3 s gives 3_600_000 + 120_000 + 3_000 = 3_723_000 ms. The Long
            // factors keep the product from overflowing Int.
            val listener = NumberPicker.OnValueChangeListener { _, _, _ ->
                field.text = TimeValue.of(hoursPicker.value * 3_600_000L + minutesPicker.value * 60_000L +
                        secondsPicker.value * 1_000L).format()
                onChange?.invoke()
            }
            for (picker in arrayOf(hoursPicker, minutesPicker, secondsPicker)) picker.setOnValueChangedListener(listener)
        }
        // OK only closes the dialog, because the field already holds the value.
        ColumnNames.setOnClick(dialog.findViewById(R.id.picker_ok_button)) { dialog.dismiss() }
        dialog.show()
    }
}
