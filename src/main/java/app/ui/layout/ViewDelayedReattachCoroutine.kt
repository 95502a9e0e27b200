/*
 * Waits the given milliseconds, then runs ViewReattachAction on the view on the main dispatcher.
 */
package app.ui.layout

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ViewDelayedReattachCoroutine(delay: Long, view: View) {
    kotlinx.coroutines.delay(delay)
    withContext(Dispatchers.Main) {
        ViewReattachAction(view)
    }
}
