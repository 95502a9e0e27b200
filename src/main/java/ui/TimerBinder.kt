package ui

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewTreeLifecycleOwner
import databinding.TimerCardBinding
import giulio.di.maria.elralio.R
import timers.PlayerTimer
import utils.TimerPrefs
import viewmodel.TimerViewModel
import java.util.Locale

/** Shows a player's clock on a card of the older screens. */
object TimerBinder {

    /** How many stages after the first a player has completed. */
    enum class CompletedStages { NONE, STAGE_2, STAGES_2_AND_3 }

    /**
     * Writes the player's time, moves and delay on the card, and keeps the time and moves current
     * while the card's lifecycle owner lives.
     */
    fun bind(card: TimerCardBinding, player: PlayerTimer, settings: TimerViewModel.ClockSettings) {
        // Before the clock has a value, the card shows the timer's initial time.
        showTime(card, player.timer.timeLeft.value ?: player.timer.initialMillis)
        card.movesPlayer.text = card.root.context.getString(R.string.moves) + ": " + (player.moves.value ?: 0)
        card.clockDelay.visibility = if (player.hasTicker) View.VISIBLE else View.GONE
        // The delay shows the ticker's live value, or the full delay if the ticker has none yet.
        card.clockDelay.text = formatTime(player.ticker.timeLeftLive.value ?: player.delayMillis)
        // Without a lifecycle owner, the card is written once and is not kept current.
        val owner = ViewTreeLifecycleOwner.get(card.root) ?: return
        (card.root.getTag(R.id.clock_minutes_seconds) as? Observer<Long>)?.let { player.timer.timeLeft.removeObserver(it) }
        // The observer is kept in the root's tag so that a later bind of the same card can remove
        // it first. Otherwise a reused card would follow every player it once showed.
        val observer = Observer<Long> { showTime(card, it) }
        card.root.setTag(R.id.clock_minutes_seconds, observer)
        player.timer.timeLeft.observe(owner, observer)
    }

    /** Stages whose move count the player has reached (stage 1 always counts as begun). */
    fun completedStages(player: PlayerTimer, settings: TimerViewModel.ClockSettings): CompletedStages {
        val moves = player.moves.value ?: 0
        // With no first stage, the result is NONE.
        val stage1 = settings.stage1 ?: return CompletedStages.NONE
        val stage2 = settings.stage2
        return when {
            // Stages 2 and 3 count only when stage 2 and the stage-3 move count both exist. For
            // example, with stage 1 at 40 moves and stage 2 at 20, 60 moves gives STAGES_2_AND_3
            // and 40 to 59 gives STAGE_2.
            stage2 != null && settings.stage3Moves != null && moves >= stage1.moves + stage2.moves -> CompletedStages.STAGES_2_AND_3
            moves >= stage1.moves -> CompletedStages.STAGE_2
            else -> CompletedStages.NONE
        }
    }

    /** Shows [millis] on the card, as the preview of a timer's starting time. */
    fun showStartTime(card: TimerCardBinding, millis: Long) {
        showTime(card, millis)
    }

    private fun showTime(card: TimerCardBinding, millis: Long) {
        card.clockMinutesSeconds.text = formatTime(millis)
        // This uses the leftover milliseconds: 12345 ms gives "34" as hundredths or "3" as tenths.
        card.clockDeciseconds.text = if (TimerPrefs.isHundredthsEnabled())
            String.format(Locale.US, "%02d", millis % 1000 / 10)
        else
            (millis % 1000 / 100).toString()
    }

    /** "h:mm:ss" from an hour up, "m:ss" below. */
    private fun formatTime(millis: Long): String {
        // For example, 3_725_000 ms gives "1:02:05" and 125_000 ms gives "2:05". Locale.US keeps
        // the digits ASCII.
        val hours = millis / 3_600_000
        val minutes = millis % 3_600_000 / 60_000
        val seconds = millis % 60_000 / 1000
        return if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        else String.format(Locale.US, "%d:%02d", minutes, seconds)
    }
}
