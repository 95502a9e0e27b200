package giulio.di.maria.chessclock

import android.app.Dialog
import android.content.res.Configuration
import android.media.MediaPlayer
import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import app.ui2.Animations
import giulio.di.maria.chessclock.google.R
import timers.PlayerTimer
import utils.TimerPrefs

// Helpers shared by the screens of this package.

/** Portrait when the screen is taller than wide. */
val Fragment.isPortrait: Boolean
    get() = resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE

/**
 * This is the width in the current orientation, so it changes on rotation, unlike screenSizeDp.
 */
val Fragment.screenWidthDp: Int
    get() = resources.configuration.screenWidthDp

/** The smaller side of the screen, in dp. */
val Fragment.screenSizeDp: Int
    get() = resources.configuration.smallestScreenWidthDp

/** Player 1's card is turned to face the player across the board. */
val MainFragment.flipped: Boolean
    get() = TimerPrefs.preferences.getBoolean("FLIPPED", false)

/** The app's animation duration, in ms. */
val MainFragment.delay: Long
    get() = Animations.getDurationMillis()

/** A short press-in of the card that has just been tapped. */
suspend fun playMoveAnimation(card: View, timer: PlayerTimer) {
    // The card goes 60 ms in and 60 ms back, 120 ms in all, shrinking to 96%. The function returns
    // without waiting for either step.
    card.animate().scaleX(0.96f).scaleY(0.96f).setDuration(60L).withEndAction {
        card.animate().scaleX(1f).scaleY(1f).setDuration(60L)
    }
}

/** The sound of a tap out of turn. */
suspend fun playErrorSound(fragment: MainFragment) {
    // MediaPlayer.create returns null when it fails, and the sound is then skipped without an
    // exception.
    MediaPlayer.create(fragment.requireContext(), R.raw.error)?.apply {
        // The player is kept nowhere else, so this listener is what releases it.
        setOnCompletionListener { it.release() }
        start()
    }
}

/** Closes the dialog. */
class DismissDialogAction(private val dialog: Dialog) : (View) -> Unit {
    override fun invoke(view: View) = dialog.dismiss()
}

/** Delete mode is shown: the bin replaces the add button. */
class DeleteBinShowAnimationStart(private val fragment: ChessTimersFragment) : (Animation) -> Unit {
    override fun invoke(animation: Animation) {
        // binding is null once the view is gone, and then neither visibility changes.
        fragment.binding?.addFab?.visibility = View.GONE
        fragment.binding?.deleteBin?.visibility = View.VISIBLE
    }
}

/** List mode is shown: the add button replaces the bin. */
class AddFabShowAnimationStart(private val fragment: ChessTimersFragment) : (Animation) -> Unit {
    override fun invoke(animation: Animation) {
        fragment.binding?.deleteBin?.visibility = View.GONE
        fragment.binding?.addFab?.visibility = View.VISIBLE
    }
}
