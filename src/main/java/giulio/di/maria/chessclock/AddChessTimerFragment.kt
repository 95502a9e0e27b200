package giulio.di.maria.chessclock

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.NumberPicker

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.DialogFragment

import callbacks.HoursValueListener
import callbacks.MinutesValueListener
import callbacks.SecondsValueListener

import extensions.getStringResource
import extensions.setOnSafeClickListener

import giulio.di.maria.chessclock.google.R

class AddChessTimerFragment : DialogFragment() {

    private object TimeHolder {
        var timeText = ""
    }

    class TimerSetterCoroutine(
        private val view: AppCompatTextView,
        private val fragment: AddChessTimerFragment,
        private val isMoves: Boolean
    ) {

        operator fun invoke() {
            view.setOnSafeClickListener(
                body = TimeSelectorDialogHandler(fragment, isMoves, view)
            )
        }
    }

    class TimeSelectorDialogHandler(
        private val fragment: AddChessTimerFragment,
        private val isMoves: Boolean,
        private val view: AppCompatTextView
    ) : Function1<View, Unit> {

        override fun invoke(v: View) {
            val dialog = Dialog(fragment.requireContext()).apply {
                setContentView(R.layout.dialog_timeselector_layout)
                this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            dialog.findViewById<AppCompatTextView>(R.id.dialog_title).text =
                getStringResource(if (isMoves) R.string.moves else R.string.time)

            // Bottone di conferma
            val setButton = dialog.findViewById<View>(R.id.dialog_set_button)
            setButton.setOnSafeClickListener(body = DismissDialogAction(dialog = dialog))

            // Salvo il testo attuale
            TimeHolder.timeText = view.text.toString()
            // The text is parsed by position from its end: the last two chars are seconds and the
            // two before the colon preceding them are minutes, so "1:05:30" gives hours 1, minutes
            // 05, seconds 30.
            val time = view.text.toString()
            // Recupero' il primo NumberPicker per setare le "Hours"
            val hoursPicker: NumberPicker = dialog.findViewById(R.id.hours_selector)

            // Moves mode shows only the third picker, which then counts moves instead of seconds.
            if (isMoves) {
                // Nascondo le sezioni che non servono
                dialog.findViewById<LinearLayoutCompat>(R.id.dialog_hours_section).visibility = View.GONE
                dialog.findViewById<LinearLayoutCompat>(R.id.dialog_minutes_section).visibility = View.GONE
                dialog.findViewById<AppCompatTextView>(R.id.seconds_textview).visibility = View.GONE
            } else {
                // Imposto il range del numpicker
                hoursPicker.apply {
                    minValue = 0
                    maxValue = 99
                }.also {
                    // Se il testo contiene le ore
                    val hours = if (time.length > 5) {
                        // Recupero' le "h"
                        val substring = time.substring(0, time.indexOf(":"))
                        substring.toInt()
                    } else 0
                    // Setto i valori
                    hoursPicker.value = hours
                }
                // The listeners rewrite the view's text as the pickers change, so the dialog only
                // needs dismissing when confirmed.
                hoursPicker.setOnValueChangedListener(HoursValueListener(view, fragment, 1))
            }

            if (!isMoves) {
                // Recupero' il secondo NumberPicker per setare i "Minutes"
                val minutesPicker: NumberPicker = dialog.findViewById(R.id.minutes_selector)
                // For "05:30", lastIndex is 4, so this takes chars 0 and 1, giving "05"; text
                // shorter than five chars makes the start index negative and throws.
                val minutes = time.substring(time.lastIndex - 4, time.lastIndex - 2)
                // Imposto il range del numpicker
                minutesPicker.apply {
                    minValue = 0
                    maxValue = 59
                }.also { minutesPicker.value = minutes.toInt() }
                minutesPicker.setOnValueChangedListener(MinutesValueListener(view, fragment, 1))
            }

            // Recupero' il terzo NumberPicker per setare i "Seconds" (o le mosse)
            val secondsPicker: NumberPicker = dialog.findViewById<NumberPicker>(R.id.seconds_selector)
                .apply {
                    // Imposto il range del numpicker
                    minValue = 0
                    if (isMoves) {
                        maxValue = 999
                        // In moves mode the whole text must be a plain integer within 0..999,
                        // since toInt throws on anything else.
                        value = time.toInt()
                    } else {
                        // The value is set while maxValue still holds its earlier setting, so a
                        // seconds value above that limit is clamped before maxValue becomes 59.
                        value = time.substring(time.lastIndex - 1).toInt()
                        maxValue = 59
                    }
                }

            // Registered after value is set, so the initial value does not fire the listener.
            secondsPicker.setOnValueChangedListener(SecondsValueListener(isMoves, view, fragment))

            // Lancio il dialog
            dialog.show()
        }
    }

}
