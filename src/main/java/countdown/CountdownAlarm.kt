package countdown

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData

/**
 * The delay of a delay increment: counts [interval] down before the player's main clock, then
 * starts [countdown].
 */
class CountdownAlarm(
    delayMillis: Long,
    @JvmField var countdown: Countdown
) : CountDownTimer(delayMillis, 10L) {

    /** The delay that this alarm runs. */
    @JvmField
    val interval = MutableLiveData(delayMillis)

    /** The delay left, shown beside the clock. */
    @JvmField
    val timeLeft = MutableLiveData(delayMillis)

    override fun onTick(millisUntilFinished: Long) {
        timeLeft.value = millisUntilFinished
    }

    override fun onFinish() {
        // Zero is posted because the last tick may come with time still left.
        timeLeft.value = 0L
        // The main clock starts only after the delay has fully run out; cancelling the alarm
        // before then means it never starts.
        countdown.start()
    }
}
