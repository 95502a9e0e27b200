package app.elralio.tasks

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ui2.Animations
import app.binding.FragmentAddChessTimerBinding
import app.media.AppContext
import app.timer.util.ColumnNames.setInvisible
import app.timer.util.ColumnNames.setVisible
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
    firstTimerFragment: FragmentAddChessTimerBinding,
    secondTimerFragment: FragmentAddChessTimerBinding,
    timerFragment: AddChessTimerFragment,
  ) {
    setInvisible(firstTimerFragment.stage2LeftIcon)
    // A disabled stage1RightIcon selects the branch that hides stage 1's rows and description;
    // otherwise only stage2Description is hidden.
    if (!secondTimerFragment.stage1RightIcon.isEnabled) {
      setInvisible(firstTimerFragment.stage1MovesLayout)
      secondTimerFragment.stage1TimeLayout.startAnimation(Animations.hideAnimation())
      firstTimerFragment.stage1Description.startAnimation(Animations.hideAnimation())
    } else {
      firstTimerFragment.stage2Description.startAnimation(Animations.hideAnimation())
    }
    secondTimerFragment.stage2TimeLayout.startAnimation(Animations.hideAnimation())

    // Waits for the hide animations before stage2TimeLayout is made INVISIBLE and the new views are shown.
    withContext(Dispatchers.IO) {
      DelayBeforeRestart().invoke()
    }

    secondTimerFragment.stage2TimeLayout.visibility = View.INVISIBLE

    if (!secondTimerFragment.stage1RightIcon.isEnabled) {
      // Launched and not awaited: the button rows appear one second later while the rest of this
      // method carries on.
      timerFragment.lifecycleScope.launch(Dispatchers.Main) {
        delay(1000)

        setVisible(secondTimerFragment.stage1MovesLayout)
        setVisible(firstTimerFragment.stage1TimeLayout)
      }
    }

    firstTimerFragment.stage2Description.run {
      text =
        AppContext.getQuantityString(
          R.plurals.tenth_millis_remaining_fmt,
          firstTimerFragment.stage2Moves.text.toString().toInt()
        )
      startAnimation(Animations.showAnimation())
    }
    firstTimerFragment.stage2Moves.apply {
      visibility = View.VISIBLE
      startAnimation(Animations.showAnimation())
    }
    secondTimerFragment.stage2MovesLayout.apply {
      visibility = View.VISIBLE
      startAnimation(Animations.showAnimation())
    }

    setVisible(
      firstTimerFragment.stage3Time,
      firstTimerFragment.stage2Moves,
      firstTimerFragment.stage2RightIcon
    )
  }
}
