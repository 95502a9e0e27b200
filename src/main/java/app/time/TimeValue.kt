package app.time

import java.util.Locale

/** A duration shown as h:mm:ss, or m:ss under an hour (the add screen's time fields). */
class TimeValue private constructor(private val millis: Long) {
    /**
     * Example: 3_725_000 ms gives "1:02:05" and 65_000 ms gives "1:05". Integer division drops
     * leftover milliseconds.
     */
    fun format(): String {
        val hours = millis / 3_600_000
        val minutes = millis / 60_000 % 60
        val seconds = millis / 1_000 % 60
        return if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        else String.format(Locale.US, "%d:%02d", minutes, seconds)
    }

    companion object {
        @JvmStatic
        fun of(millis: Long) = TimeValue(millis)
    }
}
