package app.elralio.tasks

import android.view.View
import app.ui2.Animations
import app.binding.ClockScreenBinding
import app.media.AppContext
import giulio.di.maria.elralio.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import views.hide
import views.show

/**
 * Reverses the timer list back to the countdown view.
 */
internal suspend fun showCountdown(binding: ClockScreenBinding, startupBinding: ClockScreenBinding) {
    binding.iconOne.hide()
    startupBinding.buttonRowEnd.startAnimation(Animations.getExitAnimation())
    binding.subtitleText.startAnimation(Animations.getExitAnimation())
    withContext(Dispatchers.IO) {
        shortDelay()
    }
    // Hidden only after the delay so its fade-out is seen.
    startupBinding.buttonRowEnd.visibility = View.INVISIBLE
    // titleText must hold a plain integer, else toInt() throws NumberFormatException; it picks the
    // plural form.
    binding.subtitleText.text = AppContext.getQuantityString(
        R.plurals.next_player_countdown,
        binding.titleText.text.toString().toInt(),
    )
    binding.subtitleText.startAnimation(Animations.getEnterAnimation())
    binding.titleText.visibility = View.VISIBLE
    binding.titleText.startAnimation(Animations.getEnterAnimation())
    binding.labelOne.visibility = View.GONE
    binding.labelTwo.text = AppContext.getString(R.string.available_timers)
    startupBinding.buttonRowStart.visibility = View.VISIBLE
    startupBinding.buttonRowStart.startAnimation(Animations.getEnterAnimation())
    binding.labelThree.show(binding.titleText, binding.iconTwo)
}
