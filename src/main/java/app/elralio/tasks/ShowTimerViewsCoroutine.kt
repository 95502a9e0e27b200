/*
 * Reverses showCountdown. It hides the moves rows with animation, waits one animation duration,
 * then hides them and shows the time layouts, left icons and a tap_to_pause description. When
 * stage 2's moves are showing, stage 2 is switched back to its time layout in the same way.
 */
package app.elralio.tasks

import android.view.View
import app.ui2.Animations
import app.binding.FragmentAddChessTimerBinding
import app.media.AppContext
import extensions.hide
import extensions.show
import giulio.di.maria.elralio.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun showTimerViews(binding: FragmentAddChessTimerBinding, startupBinding: FragmentAddChessTimerBinding) {
    binding.stage2Time.hide(binding.stage1RightIcon)
    // stage2Moves' visibility decides whether the row swap happens, so it is read before the delay
    // and again after.
    if (binding.stage2Moves.visibility == View.VISIBLE) {
        binding.stage3Time.hide(binding.stage2RightIcon)
        startupBinding.stage2MovesLayout.startAnimation(Animations.hideAnimation())
    }
    startupBinding.stage1MovesLayout.startAnimation(Animations.hideAnimation())
    binding.stage1Description.startAnimation(Animations.hideAnimation())
    startupBinding.stage1Moves.startAnimation(Animations.hideAnimation())
    // Only the wait runs on Dispatchers.IO; the view changes after it resume on the caller's
    // context.
    withContext(Dispatchers.IO) {
        startupDelay()
    }
    if (binding.stage2Moves.visibility == View.VISIBLE) {
        // Setting this to GONE makes a repeat call skip both stage-2 branches.
        binding.stage2Moves.visibility = View.GONE
        startupBinding.stage2MovesLayout.visibility = View.INVISIBLE
        startupBinding.stage2TimeLayout.visibility = View.VISIBLE
        startupBinding.stage2TimeLayout.startAnimation(Animations.showAnimation())
        binding.stage2LeftIcon.show()
    }
    // Stage 1 is switched back on every call, whatever stage 2 was showing.
    binding.stage1Moves.visibility = View.GONE
    startupBinding.stage1MovesLayout.visibility = View.INVISIBLE
    binding.stage1Description.text = AppContext.getString(R.string.tap_to_pause)
    binding.stage1Description.startAnimation(Animations.showAnimation())
    startupBinding.stage1TimeLayout.visibility = View.VISIBLE
    startupBinding.stage1TimeLayout.startAnimation(Animations.showAnimation())
    binding.stage1LeftIcon.show()
}
