/*
 * Brings back the stage-2 moves view, stage3Time and stage2RightIcon that AnimatePanelsSuspend
 * hides, across two bindings. It starts hide animations and waits one animation duration. It then
 * makes stage2TimeLayout invisible and shows the description, moves and moves layout with show
 * animations. When secondBinding's stage1RightIcon is disabled, it also schedules the stage-1 rows
 * to reappear later.
 */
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

internal class ShowTimerInputs {

  suspend operator fun invoke(
    firstBinding: FragmentAddChessTimerBinding,
    secondBinding: FragmentAddChessTimerBinding,
    timerFragment: AddChessTimerFragment,
  ) {
    setInvisible(firstBinding.stage2LeftIcon)
    // A disabled stage1RightIcon selects the branch that hides stage 1's rows and description;
    // otherwise only stage2Description is hidden.
    if (!secondBinding.stage1RightIcon.isEnabled) {
      setInvisible(firstBinding.stage1MovesLayout)
      secondBinding.stage1TimeLayout.startAnimation(Animations.hideAnimation())
      firstBinding.stage1Description.startAnimation(Animations.hideAnimation())
    } else {
      firstBinding.stage2Description.startAnimation(Animations.hideAnimation())
    }
    secondBinding.stage2TimeLayout.startAnimation(Animations.hideAnimation())

    // Waits for the hide animations before stage2TimeLayout is made INVISIBLE and the new views are shown.
    withContext(Dispatchers.IO) {
      DelayBeforeRestart().invoke()
    }

    secondBinding.stage2TimeLayout.visibility = View.INVISIBLE

    // This job is not awaited: invoke returns and the stage-2 views below show at once, while the
    // stage-1 rows appear about 1000 ms later on Main. The job is cancelled with the fragment's
    // lifecycleScope.
    if (!secondBinding.stage1RightIcon.isEnabled) {
      timerFragment.lifecycleScope.launch(Dispatchers.Main) {
        delay(1000)

        setVisible(secondBinding.stage1MovesLayout)
        setVisible(firstBinding.stage1TimeLayout)
      }
    }

    firstBinding.stage2Description.run {
      // stage2Moves' text must parse as an integer; that count picks the plural form of the
      // description.
      text =
        AppContext.getQuantityString(
          R.plurals.tenth_millis_remaining_fmt,
          firstBinding.stage2Moves.text.toString().toInt()
        )
      startAnimation(Animations.showAnimation())
    }
    firstBinding.stage2Moves.apply {
      visibility = View.VISIBLE
      startAnimation(Animations.showAnimation())
    }
    secondBinding.stage2MovesLayout.apply {
      visibility = View.VISIBLE
      startAnimation(Animations.showAnimation())
    }

    // stage3Time and stage2RightIcon, hidden by AnimatePanelsSuspend, become visible again here.
    setVisible(
      firstBinding.stage3Time,
      firstBinding.stage2Moves,
      firstBinding.stage2RightIcon
    )
  }
}
