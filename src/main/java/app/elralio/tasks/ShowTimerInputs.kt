package app.elralio.tasks

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ui2.Animations
import app.binding.ClockScreenBinding
import app.media.AppContext
import app.timer.util.ColumnNames.setInvisible as invisible
import app.timer.util.ColumnNames.setVisible as visibleForFirst
import giulio.di.maria.elralio.R
import giulio.di.maria.elralio.ui.fragments.AddChessTimerFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Returns the screen to timer-input mode, reversing the panel swap done when the clock starts.
 */
internal class ShowTimerInputs {

  suspend operator fun invoke(
    firstTimerFragment: ClockScreenBinding,
    secondTimerFragment: ClockScreenBinding,
    timerFragment: AddChessTimerFragment,
  ) {
    invisible(firstTimerFragment.iconThree)
    // A disabled iconTwo selects the branch that hides the button rows and subtitle; otherwise
    // only labelTwo is hidden.
    if (!secondTimerFragment.iconTwo.isEnabled) {
      invisible(firstTimerFragment.buttonRowStart)
      secondTimerFragment.buttonRowEnd.startAnimation(Animations.hideAnimation())
      firstTimerFragment.subtitleText.startAnimation(Animations.hideAnimation())
    } else {
      firstTimerFragment.labelTwo.startAnimation(Animations.hideAnimation())
    }
    secondTimerFragment.rowEnd.startAnimation(Animations.hideAnimation())

    // Waits for the hide animations before rowEnd is made INVISIBLE and the new views are shown.
    withContext(Dispatchers.IO) {
      DelayBeforeRestart().invoke()
    }

    secondTimerFragment.rowEnd.visibility = View.INVISIBLE

    if (!secondTimerFragment.iconTwo.isEnabled) {
      // Launched and not awaited: the button rows appear one second later while the rest of this
      // method carries on.
      timerFragment.lifecycleScope.launch(Dispatchers.Main) {
        delay(1000)

        visibleForFirst(secondTimerFragment.buttonRowStart)
        visibleForFirst(firstTimerFragment.buttonRowEnd)
      }
    }

    firstTimerFragment.labelTwo.run {
      text =
        AppContext.getQuantityString(
          R.plurals.tenth_millis_remaining_fmt,
          firstTimerFragment.labelOne.text.toString().toInt()
        )
      startAnimation(Animations.showAnimation())
    }
    firstTimerFragment.labelOne.apply {
      visibility = View.VISIBLE
      startAnimation(Animations.showAnimation())
    }
    secondTimerFragment.rowStart.apply {
      visibility = View.VISIBLE
      startAnimation(Animations.showAnimation())
    }

    visibleForFirst(
      firstTimerFragment.statusText,
      firstTimerFragment.labelOne,
      firstTimerFragment.iconFour
    )
  }
}
