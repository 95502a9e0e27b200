/*
 * Switches stage 1 from its time view to its moves view. It starts the hide animations, waits one
 * animation duration, then hides the time layout and shows the moves row with its plural
 * description and a tap_to_pause hint for stage 2. Everything after the wait runs back on the
 * caller's context, so the caller must be on the main thread for these view updates.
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

internal suspend fun showCountdown(binding: FragmentAddChessTimerBinding, startupBinding: FragmentAddChessTimerBinding) {
    binding.stage1LeftIcon.hide()
    startupBinding.stage1TimeLayout.startAnimation(Animations.hideAnimation())
    binding.stage1Description.startAnimation(Animations.hideAnimation())
    withContext(Dispatchers.IO) {
        shortDelay()
    }
    // INVISIBLE keeps the layout's space, unlike GONE.
    startupBinding.stage1TimeLayout.visibility = View.INVISIBLE
    // stage1Moves must hold a plain integer, else toInt() throws NumberFormatException; it picks the
    // plural form.
    binding.stage1Description.text = AppContext.getQuantityString(
        R.plurals.tenth_millis_remaining_fmt,
        binding.stage1Moves.text.toString().toInt(),
    )
    binding.stage1Description.startAnimation(Animations.showAnimation())
    binding.stage1Moves.visibility = View.VISIBLE
    binding.stage1Moves.startAnimation(Animations.showAnimation())
    binding.stage2Moves.visibility = View.GONE
    binding.stage2Description.text = AppContext.getString(R.string.tap_to_pause)
    startupBinding.stage1MovesLayout.visibility = View.VISIBLE
    startupBinding.stage1MovesLayout.startAnimation(Animations.showAnimation())
    binding.stage2Time.show(binding.stage1Moves, binding.stage1RightIcon)
}
