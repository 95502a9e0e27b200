package tasks

import app.binding.CardLayoutBinding
import cards.CardStyler

/** Observer of a player's move count: writes "Moves: n" on the player's card. */
class MoveCountRenderer(private val card: CardLayoutBinding, @Suppress("UNUSED_PARAMETER") kind: Int) : (Any?) -> Unit {
    override fun invoke(count: Any?) {
        // A null count is shown as 0 moves.
        CardStyler.showMoves(card, (count as Int?) ?: 0)
    }
}
