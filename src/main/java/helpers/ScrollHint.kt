@file:JvmName("ScrollHint")

package helpers

import androidx.core.widget.NestedScrollView
import app.ui.layout.NestedScrollAnimationCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Runs the scroll hint (to the end and back) on [view] in [scope]. */
fun playScrollHint(view: NestedScrollView, scope: CoroutineScope) {
    // The hint runs as a child of scope, so cancelling the scope stops it partway.
    scope.launch { NestedScrollAnimationCoroutine(view) }
}
