package app.elralio.tasks

import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatRadioButton
import app.binding.CardLayoutBinding
import app.binding.RadioHolder
import app.binding.ShapeStateHolder
import com.google.android.material.switchmaterial.SwitchMaterial
import giulio.di.maria.elralio.ui.fragments.ColorPreferencesFragment
import prefs.PreferenceStore
import radio.RadioGroupController
import settings.AppPreferences
import views.hide
import views.show

@Suppress("UNCHECKED_CAST")
internal class SettingsClickListener2(
    internal val target: Any,
    internal val kind: Int,
    internal val holder: Any,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val button: CompoundButton = view as SwitchMaterial
                button.hide()
                button.show()
                val checked = button.isChecked
                val editor = PreferenceStore.sharedPreferences.edit()
                // apply() writes asynchronously, so code reading the store right after sees the
                // in-memory value, not a finished disk write.
                editor.putBoolean("DARKER_TOGGLE", checked)
                editor.apply()
                // The colour options stay enabled while either this switch or the bottom-edge
                // switch is on, read after the write so the new state counts.
                val anyEnabled = button.isChecked ||
                    ((holder as ShapeStateHolder).secondSwitch as SwitchMaterial).isChecked
                (target as ColorPreferencesFragment).updateColorOptions(anyEnabled)
            }
            1 -> {
                val button: CompoundButton = view as SwitchMaterial
                button.hide()
                button.show()
                val checked = button.isChecked
                val editor = PreferenceStore.sharedPreferences.edit()
                editor.putBoolean("STATIC_PLAYER_COLOR", checked)
                editor.apply()
                val fragment = target as ColorPreferencesFragment
                // Reload must come before applyColors so the new flag is in colorState when
                // colours are redrawn.
                AppPreferences.reload(fragment.colorState)
                fragment.applyColors()
                val shapeState = holder as ShapeStateHolder
                (shapeState.preview as CardLayoutBinding).actionThree.text = fragment.colorScheme().displayName()
                fragment.updateColorOptions(
                    button.isChecked || (shapeState.firstSwitch as SwitchMaterial).isChecked,
                )
            }
            else -> {
                // Any kind other than 0 or 1 is treated as a radio selection.
                val radioButton = (holder as RadioHolder).radioButton
                (target as RadioGroupController<AppCompatRadioButton?>).select(radioButton)
            }
        }
    }
}
