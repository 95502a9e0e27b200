/*
 * Swaps the second-stage panel from its moves view to its time view across two bindings. It starts
 * hide animations, suspends for one animation duration, then sets final visibilities, replaces
 * stage2Description's text and plays show animations. View updates after the wait run on the
 * caller's dispatcher, because withContext returns there.
 */
package app.elralio.tasks

import android.view.View
import app.ui2.Animations
import app.binding.FragmentAddChessTimerBinding
import app.media.AppContext
import app.timer.util.ColumnNames
import app.timer.util.ColumnNames.setInvisible
import giulio.di.maria.elralio.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AnimatePanelsSuspend {

  suspend operator fun invoke(
    firstBinding: FragmentAddChessTimerBinding,
    secondBinding: FragmentAddChessTimerBinding
  ) {
    setInvisible(firstBinding.stage3Time, firstBinding.stage2RightIcon)
    secondBinding.stage2MovesLayout.startAnimation(Animations.hideAnimation())
    firstBinding.stage2Description.startAnimation(Animations.hideAnimation())
    secondBinding.stage2Moves.startAnimation(Animations.hideAnimation())

    withContext(Dispatchers.IO) {
      DelayBeforeStart().invoke()
    }

    // Hide animations leave visibility unchanged, so the final states are set only after the wait.
    firstBinding.stage2Moves.visibility = View.GONE
    secondBinding.stage2MovesLayout.visibility = View.INVISIBLE

    firstBinding.stage2Description.apply {
      text = AppContext.getString(R.string.tap_to_pause)
      startAnimation(Animations.showAnimation())
    }
    secondBinding.stage2TimeLayout.apply {
      visibility = View.VISIBLE
      startAnimation(Animations.showAnimation())
    }

    ColumnNames.setVisible(firstBinding.stage2LeftIcon)
  }
}
