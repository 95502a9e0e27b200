package timers

import androidx.lifecycle.MutableLiveData
import giulio.di.maria.chessclock.MainActivity.ChessTimer
import giulio.di.maria.chessclock.MainActivity.ElraLioTicker

/**
 * One player's clock on the older clock screen: the countdown, its delay ticker (run before the
 * countdown on each turn when [delayMillis] > 0), the moves made and whether it runs.
 */
class PlayerTimer(
    var timer: ChessTimer,
    val delayMillis: Long,
    val playerNumber: Int
) {
    val isRunning = MutableLiveData(false)
    val moves = MutableLiveData(0)
    val hasTicker: Boolean get() = delayMillis > 0
    /**
     * The ticker is built around the current timer, so it must be rebuilt whenever timer is
     * replaced.
     */
    var ticker = ElraLioTicker(delayMillis, mainChessTimer = timer)
    var isExtra = false
    var turnStartTime = 0L

    /**
     * Stops the clock and rebuilds it from the time left plus [addMillis], since a CountDownTimer
     * always starts again from its first value.
     */
    fun stop(addMillis: Long) {
        // Both are cancelled before the swap, because the new clock takes over the old one's
        // timeLeft.
        timer.isRunning = false
        timer.cancel()
        ticker.cancel()
        val old = timer
        // For example, 40000 ms left with addMillis 5000 gives a new clock starting at 45000.
        timer = ChessTimer(old.remainingTime + addMillis, old.tickInterval).also {
            // The new clock reuses the old LiveData so that observers of timeLeft stay attached.
            // Its value is then set to the new total.
            it.timeLeft = old.timeLeft
            it.timeLeft.value = old.remainingTime + addMillis
            it.onFinishCallback = old.onFinishCallback
        }
        ticker = ElraLioTicker(delayMillis, mainChessTimer = timer)
        isRunning.value = false
    }
}
