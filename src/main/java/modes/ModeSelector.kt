package modes

import android.widget.RadioButton
import app.binding.ModeCardBinding
import app.timer.util.ColumnNames
import app.ui2.ClickListener

/**
 * The four mode cards of the add screen (classic, FIDE, hourglass, time per move), each a radio in a
 * card. The card of the current mode is disabled, so choosing it again does nothing.
 */
object ModeSelector {
    /** Names the radio, tags it with its mode and runs onChecked on a tap of the radio or its card. */
    @JvmStatic
    fun setupRadio(card: ModeCardBinding, text: String, tag: String, onChecked: (RadioButton) -> Unit) {
        card.radioButton.text = text
        card.radioButton.tag = tag
        // onChecked gets the radio itself, whose tag carries the mode.
        card.radioButton.setOnClickListener { onChecked(card.radioButton) }
        // A card tap is routed through ClickListener, not straight to onChecked.
        card.rootView.setOnClickListener(ClickListener(3, card))
    }

    /** Disables the cards: the current mode's, or all of them while the cards switch. */
    @JvmStatic
    fun disableCards(vararg cards: ModeCardBinding) {
        for (card in cards) ColumnNames.disableAll(card.rootView, card.radioButton)
    }

    /** Unchecks the radios of the modes that are not shown. */
    @JvmStatic
    fun uncheckCards(vararg cards: ModeCardBinding) {
        // Setting isChecked from code does not fire the click listener, so onChecked does not run
        // here.
        for (card in cards) card.radioButton.isChecked = false
    }

    /** Enables the cards of the other modes again. */
    @JvmStatic
    fun enableCards(vararg cards: ModeCardBinding) {
        for (card in cards) ColumnNames.enableAll(card.rootView, card.radioButton)
    }
}
