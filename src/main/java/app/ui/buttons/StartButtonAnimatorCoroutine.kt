/*
 * Starts the given animator once a quarter of slideDuration has passed, resuming on the caller's
 * context.
 */
package app.ui.buttons

import android.animation.ObjectAnimator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StartButtonAnimatorCoroutine(animator: ObjectAnimator) {
  withContext(Dispatchers.IO) { PauseBeforeStartCoroutine() }
  animator.start()
}
