/*
 * Delays by a quarter of slideDuration, then starts the animator on the caller's dispatcher.
 */
package app.ui.buttons

import android.animation.ObjectAnimator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StartAnimatorCoroutine(animator: ObjectAnimator) {
  withContext(Dispatchers.IO) { PauseBeforeAnimateCoroutine() }
  animator.start()
}
