/*
 * Waits a quarter of slideDuration on the IO dispatcher, then hides the first-step layout back on
 * the caller's context.
 */
package app.ui.buttons

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HideAfterDelayCoroutine(owner: ButtonAnimationState) {
  withContext(Dispatchers.IO) { PauseBeforeFadeCoroutine() }
  (owner.views.firstStepLayout as ConstraintLayout).visibility = View.GONE
}
