/*
 * Holds the views of the older timer list screen, its rating card and its timer preview. The list
 * and preview bindings only carry views handed to their constructors, and callers must check the
 * two nullable ones, the guideline and the preview, for null. The rating card binding looks its
 * own views up instead.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import giulio.di.maria.elralio.R

/** View binding of res/layout/chesstimers_fragment_layout.xml, the older timer list. */
class ChesstimersFragmentLayoutBinding(
    val root: View,
    val addFab: View,
    val elralioImage: View,
    val chesstimersGuideline01: View?,
    val chesstimersRatingSystem: ChesstimersRatingSystemBinding,
    val chesstimersRecyclerListRoot: View,
    val chesstimersToolbar: Toolbar,
    val deleteBin: View,
    val fabContainer: View,
    val recyclerviewChesstimers: RecyclerView,
    val startButton: View,
    val statisticsFab: View,
    val timerReprasentation: TimerReprasentationBinding?,
    val topbottomTabviewContainer: View
)

/** View binding of the rating card, res/layout/old_chesstimers_rating_system.xml. */
class ChesstimersRatingSystemBinding(val root: View) {
    /**
     * Found once, at construction, inside root only; a missing id or a view of another class makes
     * the constructor throw, because these properties are non-null.
     */
    val question: TextView = root.findViewById(R.id.rating_question)
    val yes: Button = root.findViewById(R.id.rating_yes)
    val no: Button = root.findViewById(R.id.rating_no)

    companion object {
        // Wraps a view that already holds the card; nothing is inflated.
        fun bind(view: View) = ChesstimersRatingSystemBinding(view)
    }
}

/** View binding of the optional preview of the selected timer in the older list. */
class TimerReprasentationBinding(
    val root: LinearLayoutCompat,
    val backgroundClock1CardExternal: View,
    val backgroundClock1Internal: View,
    val backgroundClock2CardExternal: View,
    val backgroundClock2Internal: View,
    val clock1Deciseconds: TextView,
    val clock1MinutesSeconds: TextView,
    val clock2Deciseconds: TextView,
    val clock2MinutesSeconds: TextView,
    val exampleTextview: TextView,
    val restartClocks: View,
    val settings: View,
    val stage11Image: View,
    val stage12Image: View,
    val stage13Image: View,
    val stage21Image: View,
    val stage22Image: View,
    val stage23Image: View,
    val toolsContainer: View
)
