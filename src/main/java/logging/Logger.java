package logging;

import android.util.Log;

/** Debug logging, tagged with the simple class name of the object that logs. */
public abstract class Logger {
    private static String tag(Object owner) {
        // A null owner logs under "Logger". Otherwise the tag is the runtime class, so a subclass
        // logs under its own name.
        return owner == null ? "Logger" : owner.getClass().getSimpleName();
    }

    public static final void verbose(String message, Object owner) {
        Log.v(tag(owner), message);
    }

    /** The last argument is the mask of the arguments left at their defaults; it is not used. */
    public static final void warning(Object owner, String message, Throwable error, int defaults) {
        // Passes error straight to Log.w with the message.
        Log.w(tag(owner), message, error);
    }

    public static final void debug(String message, Object owner) {
        Log.d(tag(owner), message);
    }
}
