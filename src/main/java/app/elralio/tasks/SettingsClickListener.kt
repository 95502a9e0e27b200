/*
 * Handles clicks for a settings card. With action 0, the clicked view is treated as a switch, the
 * preview card's stroke animates toward 8 dp or 0 dp, and the checked state is saved. With any
 * other action, the click is passed on to the card content.
 */
package app.elralio.tasks

import android.animation.ValueAnimator
import android.util.TypedValue
import android.view.View
import androidx.core.content.edit
import app.binding.CardLayoutBinding
import app.timer.util.ColumnNames
import app.ui.animation.CardStrokeAnimatorListener
import settings.Settings
import com.google.android.material.switchmaterial.SwitchMaterial

class SettingsClickListener(
    val owner: CardLayoutBinding,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // A null view, or one that is not a SwitchMaterial, makes this cast throw.
                view as SwitchMaterial
                ColumnNames.disable(view)
                ColumnNames.enable(view)
                // When checked, the preview card gets the 8 dp stroke of the player to move.
                val strokeDp = if (view.isChecked) 8f else 0f
                val strokePx = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, strokeDp, view.resources.displayMetrics).toInt()
                // The animator only runs a fraction from 0 to 1. The listener receives the target
                // width in pixels, the card's current stroke width as the start, and the card
                // itself.
                ValueAnimator.ofFloat(0f, 1f).apply {
                    addUpdateListener(CardStrokeAnimatorListener(
                        strokePx, owner.cardTwo.strokeWidth.toFloat(), owner.cardTwo))
                }.start()
                // The edit extension applies the change asynchronously by default, so the value is
                // written after the animation has started.
                Settings.sharedPreferences.edit { putBoolean("STROKE_FOR_SELECTABLE_PLAYER", view.isChecked) }
            }
            else -> {
                owner.cardContent.performClick()
            }
        }
    }
}
