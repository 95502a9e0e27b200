package addtimer

import android.widget.TextView
import app.media.AppContext
import giulio.di.maria.elralio.R

/**
 * The description beside a number of moves ("40 moves, then"); without a description (time fields)
 * toggle does nothing.
 */
class LabelToggle(private val view: TextView, val kind: Int, private val description: TextView?) {
    /** Writes the plural that goes with the number now in view into the description. */
    fun toggle() {
        description?.text = AppContext.getQuantityString(R.plurals.stage_moves, view.text.toString().toInt())
    }
}
