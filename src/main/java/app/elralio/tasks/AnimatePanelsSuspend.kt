package app.elralio.tasks

import android.view.View
import app.ui2.Animations
import app.binding.ClockScreenBinding
import app.media.AppContext
import app.timer.util.ColumnNames
import app.timer.util.ColumnNames.setInvisible as invisibleForFirst
import giulio.di.maria.elralio.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Swaps the panels from setup to running: hides the start row and labels, then shows the pause
 * hint and end row.
 */
internal class AnimatePanelsSuspend {

  suspend operator fun invoke(
    firstTimerFragment: ClockScreenBinding,
    secondTimerFragment: ClockScreenBinding
  ) {
    invisibleForFirst(firstTimerFragment.statusText, firstTimerFragment.iconFour)
    secondTimerFragment.rowStart.startAnimation(Animations.hideAnimation())
    firstTimerFragment.labelTwo.startAnimation(Animations.hideAnimation())
    secondTimerFragment.labelOne.startAnimation(Animations.hideAnimation())

    // Waits out the hide animations before the views are switched to GONE and INVISIBLE; delay
    // only suspends, so the dispatcher does not block.
    withContext(Dispatchers.IO) {
      DelayBeforeStart().invoke()
    }

    // Visibility changes must come after the wait, or the hide animations would be cut off.
    firstTimerFragment.labelOne.visibility = View.GONE
    secondTimerFragment.rowStart.visibility = View.INVISIBLE

    firstTimerFragment.labelTwo.apply {
      text = AppContext.getString(R.string.tap_to_pause)
      startAnimation(Animations.showAnimation())
    }
    secondTimerFragment.rowEnd.apply {
      visibility = View.VISIBLE
      startAnimation(Animations.showAnimation())
    }

    ColumnNames.setVisible(firstTimerFragment.iconThree)
  }
}
