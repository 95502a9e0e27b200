package time;

/**
 * A time split into hours, minutes and seconds, with the milliseconds left over (the set-time
 * dialog keeps them, as its pickers show whole seconds).
 */
public final class TimeParts {
    public final int hours;
    public final int minutes;
    public final int seconds;
    public final int offsetMillis;

    public TimeParts(int hours, int minutes, int seconds, int offsetMillis) {
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
        this.offsetMillis = offsetMillis;
    }

    /**
     * A whole-second time, with no leftover milliseconds.
     */
    public TimeParts(int hours, int minutes, int seconds) {
        this(hours, minutes, seconds, 0);
    }

    /** h:mm:ss, or m:ss under an hour. */
    public String format() {
        // The leading field is not padded. For example, 1 h 5 min 7 s gives "1:05:07", and 0 h 1
        // min 5 s gives "1:05".
        return hours > 0
                ? String.format("%d:%02d:%02d", hours, minutes, seconds)
                : String.format("%d:%02d", minutes, seconds);
    }
}
