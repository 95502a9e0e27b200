/*
 * Runs one view-size change on an InactiveSlot's view, chosen by kind: 0 expands it, and any other
 * value collapses it inside its parent ViewGroup.
 */
package app.ui.animation

import android.animation.LayoutTransition
import android.view.ViewGroup
import app.util.collapse
import app.util.expand
import app.ui.animation.InactiveSlot

class ViewTransitionRunner(private val owner: InactiveSlot, private val kind: Int) :
    Runnable {
  override fun run() {
    when (kind) {
      0 -> {
        expand(owner.view)
      }
      else -> {
        // The parent's disappearing transition is switched off while the view collapses
        (owner.view.parent as ViewGroup).layoutTransition.apply {
          // Re-enabled as soon as collapse returns, so the parent's other children keep their
          // disappearing animation.
          disableTransitionType(LayoutTransition.DISAPPEARING)
          collapse(owner.view)
          enableTransitionType(LayoutTransition.DISAPPEARING)
        }
      }
    }
  }
}
