package countdown

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData

/**
 * One player's main clock: counts down from [time] in ticks of [tickMillis] and shows the
 * time left in [remaining] while [running] (the player's clock is running). [onTimeUp] runs when
 * the time is up.
 */
class Countdown(
    @JvmField val time: Long,
    @JvmField val tickMillis: Long = 10L
) : CountDownTimer(time, tickMillis) {

    /** Starts at the full time, so observers see it before the first tick. */
    @JvmField
    val remaining = MutableLiveData(time)

    @JvmField
    var running = false

    /**
     * Defaults to doing nothing, so a finish with no handler set is silent.
     */
    @JvmField
    var onTimeUp: () -> Any? = {}

    override fun onTick(millisUntilFinished: Long) {
        // Ticks arriving while the clock is not running are dropped, so the shown time stays.
        if (running) remaining.value = millisUntilFinished
    }

    /**
     * onTimeUp fires whatever running is; remaining is not set to zero here, so it keeps the last
     * ticked value.
     */
    override fun onFinish() {
        onTimeUp()
    }
}
