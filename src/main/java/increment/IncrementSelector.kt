package increment

import androidx.appcompat.widget.AppCompatRadioButton
import app.binding.ModeRowBinding
import app.elralio.tasks.ResultViewClickHandler
import app.timer.util.ColumnNames
import giulio.di.maria.elralio.R
import panels.FischerMovesBinding
import sections.IncrementRadiosBinding
import timer.IncrementType

/**
 * The increment radios of the add screen (none, Fischer, Bronstein, delay) and what each one shows:
 * the increment times and, for Fischer, the move it starts from.
 */
object IncrementSelector {
    // In the order of the stored increment types (IncrementType): delay, Bronstein, Fischer, none.
    private fun radios(radios: IncrementRadiosBinding) =
        arrayOf(radios.delayRadio, radios.bronsteinRadio, radios.fischerRadio, radios.noIncrementRadio)

    /** The radio of a stored increment type; an unknown type gives "no increment". */
    @JvmStatic
    fun radioFor(radios: IncrementRadiosBinding, type: Int): AppCompatRadioButton =
        radios(radios).getOrElse(type) { radios.noIncrementRadio }

    /**
     * Returns the first type, by ordinal, whose radio is checked. If none is checked, the result
     * is None.
     */
    @JvmStatic
    fun selectedIncrement(radios: IncrementRadiosBinding): IncrementType =
        IncrementType.values().firstOrNull { radioFor(radios, it.ordinal).isChecked } ?: IncrementType.None

    @JvmStatic
    fun selectIncrement(radios: IncrementRadiosBinding, type: Int) {
        // An out-of-range type checks the no-increment radio.
        radioFor(radios, type).isChecked = true
    }

    /** Each radio runs selectRadio when clicked; the Fischer move opens the moves picker. */
    @JvmStatic
    fun bindIncrementRadios(radios: IncrementRadiosBinding, picker: ModeRowBinding, fischer: FischerMovesBinding, onError: (Any?) -> Unit) {
        // Every radio gets the same handler, so clicking one also makes the others clickable
        // again.
        for (radio in radios(radios)) {
            ColumnNames.setOnClick(radio) { selectRadio(radios, radio, picker, fischer, onError) }
        }
        // The moves text gets its own handler. Its clickability is switched in selectRadio, so it
        // only responds while Fischer is chosen.
        ColumnNames.setOnClick(fischer.movesText, ResultViewClickHandler(fischer.movesText, true, null))
    }

    /**
     * Checks the radio and shows its fields: no increment hides the increment times, the others show
     * one shared time or one per player (the row's checkbox); only Fischer shows its starting move.
     * The checked radio is not clickable, so choosing it again does nothing.
     */
    @JvmStatic
    fun selectRadio(radios: IncrementRadiosBinding, radio: AppCompatRadioButton, picker: ModeRowBinding, fischer: FischerMovesBinding,
                    onError: (Any?) -> Unit) {
        try {
            radio.isChecked = true
            // Identity comparison, so only the radio just chosen becomes unclickable.
            radios(radios).forEach { it.isClickable = it !== radio }
            // The checkbox decides between the shared time and per-player times. No increment
            // hides both, whatever the checkbox says.
            picker.rootView.transitionToState(when {
                radio === radios.noIncrementRadio -> R.id.set_views_GONE
                picker.sameTimeCheckBox.isChecked -> R.id.set_same_amount_time
                else -> R.id.set_single_amount_time
            })
            val showMoves = radio === radios.fischerRadio
            // The panel is made visible before the fade, so a fade-in can be seen. A fade to 0
            // leaves it laid out but transparent.
            ColumnNames.setVisible(fischer.rootView)
            ColumnNames.createAlphaAnimator(fischer.rootView, if (showMoves) 1f else 0f).start()
            // Turned off separately because a faded-out panel is still visible and could otherwise
            // take clicks.
            fischer.movesText.isClickable = showMoves
        } catch (e: Exception) {
            // Any failure while switching goes to onError and does not leave the click handler.
            onError(e)
        }
    }
}
