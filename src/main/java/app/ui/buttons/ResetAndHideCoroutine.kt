/*
 * Calls thanks first, then waits a quarter of slideDuration off the caller's thread and hides the
 * first-step layout.
 */
package app.ui.buttons

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ResetAndHideCoroutine(owner: ButtonAnimationState) {
  owner.thanks()
  withContext(Dispatchers.IO) { PauseBeforeHideCoroutine() }
  (owner.views.firstStepLayout as ConstraintLayout).visibility = View.GONE
}
