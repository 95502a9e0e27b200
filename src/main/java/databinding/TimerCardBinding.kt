/*
 * Looks up one player's card views under the given root only. This keeps two cards in one layout
 * apart even though they share ids, as on the clock and preferences screens.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import giulio.di.maria.elralio.R

/** View binding of res/layout/old_timer_card.xml, one player's card on the older screens. */
class TimerCardBinding(val root: View) {
    val crown: ImageView = root.findViewById(R.id.crown)
    val stage1Image: ImageView = root.findViewById(R.id.stage_1_image)
    val stage2Image: ImageView = root.findViewById(R.id.stage_2_image)
    val stage3Image: ImageView = root.findViewById(R.id.stage_3_image)
    val movesPlayer: TextView = root.findViewById(R.id.moves_player)
    val backgroundClockCardExternal: CardView = root.findViewById(R.id.background_clock_card_external)
    val backgroundClockInternal: View = root.findViewById(R.id.background_clock_internal)
    val clockMinutesSeconds: TextView = root.findViewById(R.id.clock_minutes_seconds)
    /**
     * Typed as AppCompatTextView, unlike the other texts, so a plain TextView under this id would
     * fail the cast at construction.
     */
    val clockDeciseconds: AppCompatTextView = root.findViewById(R.id.clock_deciseconds)
    val clockDelay: TextView = root.findViewById(R.id.clock_delay)
    val check: View = root.findViewById(R.id.check)
    val checkmate: View = root.findViewById(R.id.checkmate)
}
