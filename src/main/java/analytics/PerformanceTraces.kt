package analytics

import com.google.firebase.perf.metrics.Trace

/**
 * The app's holder of the navigation trace: the timer list starts it when it opens the add screen,
 * and the add screen stops it once its view is created.
 */
object PerformanceTraces {
    @JvmField
    var addTimerNavigation: Trace? = null
}
