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
 * Fades the startup views out, waits, then swaps in the available-timers list with fade-ins.
 */
internal suspend fun showTimerViews(binding: ClockScreenBinding, startupBinding: ClockScreenBinding) {
    binding.labelThree.hide(binding.iconTwo)
    // labelOne's visibility decides whether the row swap happens, so it is read before the delay
    // and again after.
    if (binding.labelOne.visibility == View.VISIBLE) {
        binding.statusText.hide(binding.iconFour)
        startupBinding.rowStart.startAnimation(Animations.hideAnimation())
    }
    startupBinding.buttonRowStart.startAnimation(Animations.hideAnimation())
    binding.subtitleText.startAnimation(Animations.hideAnimation())
    startupBinding.titleText.startAnimation(Animations.hideAnimation())
    // The delay only needs to outlast the fade-out; view changes after it rely on resuming on the
    // caller's UI context.
    withContext(Dispatchers.IO) {
        startupDelay()
    }
    // Hidden here, so a second call skips the row swap.
    if (binding.labelOne.visibility == View.VISIBLE) {
        binding.labelOne.visibility = View.GONE
        startupBinding.rowStart.visibility = View.INVISIBLE
        startupBinding.rowEnd.visibility = View.VISIBLE
        startupBinding.rowEnd.startAnimation(Animations.showAnimation())
        binding.iconThree.show()
    }
    binding.titleText.visibility = View.GONE
    startupBinding.buttonRowStart.visibility = View.INVISIBLE
    binding.subtitleText.text = AppContext.getString(R.string.tap_to_pause)
    binding.subtitleText.startAnimation(Animations.showAnimation())
    startupBinding.buttonRowEnd.visibility = View.VISIBLE
    startupBinding.buttonRowEnd.startAnimation(Animations.showAnimation())
    binding.iconOne.show()
}
