package countdown

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData

/**
 * One player's main clock: counts down from [time] in ticks of [almostOverMillis] and shows the
 * time left in [remaining] while [selectable] (the player's clock is running). [onTick] runs when
 * the time is up.
 */
class Countdown(
    @JvmField val time: Long,
    @JvmField val almostOverMillis: Long = 10L
) : CountDownTimer(time, almostOverMillis) {

    /** Starts at the full time, so observers see it before the first tick. */
    @JvmField
    val remaining = MutableLiveData(time)

    @JvmField
    var selectable = false

    @JvmField
    var onTick: () -> Any? = {}

    override fun onTick(millisUntilFinished: Long) {
        // Ticks arriving while the clock is not selectable are dropped, so the shown time stays.
        if (selectable) remaining.value = millisUntilFinished
    }

    override fun onFinish() {
        onTick()
    }
}
