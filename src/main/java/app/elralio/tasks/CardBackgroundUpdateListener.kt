/*
 * Drives a card's background color during a ValueAnimator: each frame, the animated Float fraction
 * blends from the card's foreground default color toward backgroundColor with ArgbEvaluator.
 */
package app.elralio.tasks

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import com.google.android.material.card.MaterialCardView

class CardBackgroundUpdateListener(
    val cardView: MaterialCardView, val backgroundColor: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        cardView.setCardBackgroundColor(
            ArgbEvaluator().evaluate(
                valueAnimator.animatedValue as Float,
                cardView.cardForegroundColor.defaultColor,
                backgroundColor
            ) as Int
        )
    }
}
