package app.elralio.tasks

import android.view.View
import androidx.core.content.edit
import app.animation.ViewAnimations
import app.binding.CardLayoutBinding
import app.settings.JoinedDefaultPrefs
import app.util.ColumnNames
import com.google.android.material.switchmaterial.SwitchMaterial

/**
 * Action 0 handles the stroke switch; every other value forwards the click to the card content.
 */
class SettingsClickListener(
    val owner: CardLayoutBinding,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // Throws unless action 0 is bound to a SwitchMaterial.
                view as SwitchMaterial
                ColumnNames.handleToggle(view)
                ColumnNames.updateToggle(view)
                // When checked, the second card is hidden.
                ViewAnimations.animateVisibility(
                    owner.cardTwo,
                    if (view.isChecked) View.GONE else View.VISIBLE
                ).start()
                // Stores the switch state so it is kept on the next launch.
                JoinedDefaultPrefs.preferences.edit { putBoolean("STROKE_FOR_SELECTABLE_PLAYER", view.isChecked) }
            }
            else -> {
                owner.cardContent.performClick()
            }
        }
    }
}
