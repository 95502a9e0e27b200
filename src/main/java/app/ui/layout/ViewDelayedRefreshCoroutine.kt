package app.ui.layout

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Waits without blocking, then refreshes on the main thread because views must be touched there.
 */
suspend fun ViewDelayedRefreshCoroutine(delay: Long, view: View) {
    kotlinx.coroutines.delay(delay)
    withContext(Dispatchers.Main) {
        ViewRefreshAction(view)
    }
}

/** The view, made unclickable before the wait, takes clicks again. */
private fun ViewRefreshAction(view: View) {
    view.isClickable = true
}
