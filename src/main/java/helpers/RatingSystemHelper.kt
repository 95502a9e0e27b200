package helpers

import android.view.View
import databinding.ChesstimersRatingSystemBinding
import giulio.di.maria.chessclock.MainActivity
import utils.TimerPrefs
import viewmodel.TimerViewModel

/**
 * The rating card of the older screens: asks whether the player likes the app; either answer
 * closes it for good.
 */
class RatingSystemHelper(
    private val activity: MainActivity,
    private val viewModel: TimerViewModel,
    private val binding: ChesstimersRatingSystemBinding,
    private val done: Boolean
) {

    /** Shows the card and waits for an answer. */
    fun start() {
        // The flag stays set while the card is up and is cleared only by answer(), so an
        // unanswered card keeps it true.
        viewModel.tutorialRunning = true
        updateVisibility(View.VISIBLE)
        binding.yes.setOnClickListener { answer() }
        binding.no.setOnClickListener { answer() }
    }

    /**
     * Takes a View visibility constant: VISIBLE, INVISIBLE or GONE.
     */
    fun updateVisibility(visibility: Int) {
        binding.root.visibility = visibility
    }

    private fun answer() {
        viewModel.tutorialRunning = false
        // One key serves every older screen, so answering on any of them marks the card done for
        // all of them.
        TimerPrefs.preferences.edit().putBoolean(KEY_DONE, true).apply()
        updateVisibility(View.GONE)
    }

    companion object {
        private const val KEY_DONE = "OLD_RATING_DONE"

        /** The card was answered already, on whichever older [screen] it was shown. */
        fun isDone(screen: String): Boolean = TimerPrefs.preferences.getBoolean(KEY_DONE, false)
    }
}
