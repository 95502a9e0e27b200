/*
 * Waits 100 ms and smooth-scrolls to the far end over 750 ms. After 300 ms more, it scrolls back
 * to the top.
 */
package app.ui.layout

import androidx.core.widget.NestedScrollView
import kotlinx.coroutines.delay

suspend fun NestedScrollAnimationCoroutine(scrollView: NestedScrollView) {
    delay(100L)
    scrollView.smoothScrollTo(Int.MAX_VALUE, Int.MAX_VALUE, 750)
    delay(300L)
    scrollView.smoothScrollTo(0, 0, 750)
}
