package callbacks

import android.app.Activity
import android.util.Log

/**
 * Uncaught-exception handler of the older MainActivity: logs the throwable, closes the activity and
 * hands the exception on to the handler that was the default before this one.
 */
class ExceptionHandler(private val activity: Activity) : Thread.UncaughtExceptionHandler {

    /**
     * Read once at construction, so installing this handler afterwards does not make it its own
     * predecessor.
     */
    private val previousHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        Log.e("ExceptionHandler", "Uncaught exception in thread ${thread.name}", throwable)
        activity.finish()
        // Without a previous default the chain ends here.
        previousHandler?.uncaughtException(thread, throwable)
    }
}
