/*
 * Handles clicks on a rating prompt's buttons, with kind choosing the action: 0 dismisses the
 * prompt, and other kinds build a selection animation for the clicked button, then start it after
 * a short pause in the view's lifecycle scope.
 */
package app.ui.buttons

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ui.buttons.ViewAnimatorListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ButtonClickListener(private val state: ButtonAnimationState, private val kind: Int) :
    View.OnClickListener {
  override fun onClick(v: View) {
    when (kind) {
      0 ->
          state.apply {
            // Marks the prompt as closed before hiding the root layout and calling onRatingGone.
            model.ratingThanksOpen = false
            (views.rootLayout as ConstraintLayout).visibility = View.GONE
            onRatingGone.invoke()
          }
      1 -> {
        val animator = state.animateSelection(v as AppCompatButton)
        animator.addListener(ViewAnimatorListener(state, v))
        // lifecycleScope drops the pending start if the owner is destroyed during the pause; with
        // no owner the animator is never started.
        v.findViewTreeLifecycleOwner()?.let { owner ->
          owner.lifecycleScope.launch(Dispatchers.Main) { StartAnimatorCoroutine(animator) }
        }
      }
      else -> {
        val animator = state.animateSelection(v as AppCompatButton)
        animator.addListener(ViewAnimatorListener(v, state))
        v.findViewTreeLifecycleOwner()?.let { owner ->
          owner.lifecycleScope.launch(Dispatchers.Main) { StartButtonAnimatorCoroutine(animator) }
        }
      }
    }
  }
}
