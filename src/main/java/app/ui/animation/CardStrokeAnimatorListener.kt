/*
 * Animates a card's stroke width: on each frame it reads the animator's Float value as a fraction
 * and moves the width from startWidth toward targetWidth.
 */
package app.ui.animation

import android.animation.ValueAnimator
import com.google.android.material.card.MaterialCardView

class CardStrokeAnimatorListener(
    private val targetWidth: Int,
    private val startWidth: Float,
    private val card: MaterialCardView
) : ValueAnimator.AnimatorUpdateListener {
  override fun onAnimationUpdate(animation: ValueAnimator) {
    val fraction = animation.animatedValue as Float
    val endWidth = targetWidth.toFloat()
    // Linear interpolation truncated toward zero, e.g. start 2, target 6, fraction 0.5 gives 4.
    val newWidth = (startWidth + (endWidth - startWidth) * fraction).toInt()
    card.setStrokeWidth(newWidth)
  }
}
