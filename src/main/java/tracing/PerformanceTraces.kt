package tracing

import com.google.firebase.perf.metrics.Trace

/** The trace of the navigation to the older add screen: started by the list, stopped by the add screen. */
object PerformanceTraces {
    var traceNavigationTime: Trace? = null

    /** The same trace, under the name the older list starts it by. */
    var navigationTrace: Trace?
        get() = traceNavigationTime
        set(value) { traceNavigationTime = value }
}
