/*
 * Click handler for two switches on the colour preferences screen, chosen by kind. Kind 0 stores
 * DARKER_TOGGLE and kind 1 stores STATIC_PLAYER_COLOR from the switch's checked state. Both show
 * the editor when either switch is on, and kind 1 also reloads preferences, refreshes colours and
 * relabels the preview. target and holder are cast on each click, so wrong types throw
 * ClassCastException. Any other kind does nothing.
 */
package app.elralio.tasks

import android.view.View
import android.widget.CompoundButton
import app.binding.CardLayoutBinding
import app.binding.ShapeStateHolder
import com.google.android.material.switchmaterial.SwitchMaterial
import giulio.di.maria.elralio.ui.fragments.ColorPreferencesFragment
import app.timer.util.ColumnNames
import settings.AppPreferences
import settings.Settings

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
                ColumnNames.disable(button)
                ColumnNames.enable(button)
                val checked = button.isChecked
                val editor = Settings.sharedPreferences.edit()
                editor.putBoolean("DARKER_TOGGLE", checked)
                // apply() saves in the background; the visibility check below reads the switch
                // itself, not the stored value.
                editor.apply()
                // Example: with this switch off and the second one on, the editor stays visible.
                val anyEnabled = button.isChecked ||
                    ((holder as ShapeStateHolder).secondSwitch as SwitchMaterial).isChecked
                (target as ColorPreferencesFragment).setEditorVisible(anyEnabled)
            }
            1 -> {
                val button: CompoundButton = view as SwitchMaterial
                ColumnNames.disable(button)
                ColumnNames.enable(button)
                val checked = button.isChecked
                val editor = Settings.sharedPreferences.edit()
                editor.putBoolean("STATIC_PLAYER_COLOR", checked)
                editor.apply()
                val fragment = target as ColorPreferencesFragment
                // Reload must come before applyColors so the new flag is in entries when
                // colours are redrawn.
                AppPreferences.reload(fragment.entries)
                fragment.refreshColors()
                val shapeState = holder as ShapeStateHolder
                (shapeState.preview as CardLayoutBinding).actionThree.text = fragment.getSelectedItem().getLabel()
                fragment.setEditorVisible(
                    button.isChecked || (shapeState.firstSwitch as SwitchMaterial).isChecked,
                )
            }
        }
    }
}
