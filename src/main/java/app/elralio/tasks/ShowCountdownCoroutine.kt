package app.elralio.tasks

import android.view.View
import app.ui2.Animations
import app.binding.ClockScreenBinding
import app.media.AppContext
import extensions.hide
import extensions.show
import giulio.di.maria.elralio.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reverses the timer list back to the countdown view.
 */
internal suspend fun showCountdown(binding: ClockScreenBinding, startupBinding: ClockScreenBinding) {
    binding.iconOne.hide()
    startupBinding.buttonRowEnd.startAnimation(Animations.hideAnimation())
    binding.subtitleText.startAnimation(Animations.hideAnimation())
    withContext(Dispatchers.IO) {
        shortDelay()
    }
    // Hidden only after the delay so its fade-out is seen.
    startupBinding.buttonRowEnd.visibility = View.INVISIBLE
    // titleText must hold a plain integer, else toInt() throws NumberFormatException; it picks the
    // plural form.
    binding.subtitleText.text = AppContext.getQuantityString(
        R.plurals.tenth_millis_remaining_fmt,
        binding.titleText.text.toString().toInt(),
    )
    binding.subtitleText.startAnimation(Animations.showAnimation())
    binding.titleText.visibility = View.VISIBLE
    binding.titleText.startAnimation(Animations.showAnimation())
    binding.labelOne.visibility = View.GONE
    binding.labelTwo.text = AppContext.getString(R.string.tap_to_pause)
    startupBinding.buttonRowStart.visibility = View.VISIBLE
    startupBinding.buttonRowStart.startAnimation(Animations.showAnimation())
    binding.labelThree.show(binding.titleText, binding.iconTwo)
}
