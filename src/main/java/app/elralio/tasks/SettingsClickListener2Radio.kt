package app.elralio.tasks

import androidx.appcompat.widget.AppCompatRadioButton
import app.binding.RadioHolder
import radio.RadioGroupController

/**
 * The radio-selection kinds (2 and up) of SettingsClickListener2, moved out: nothing constructs
 * them and their holder and controller classes exist nowhere. This file stays out of the build.
 */
@Suppress("UNCHECKED_CAST")
internal fun settingsClickListener2Radio(target: Any, holder: Any) {
    // The when has only an else branch, so every call takes it. Either cast throws
    // ClassCastException if holder or target has another type.
    when {
            else -> {
                // Any kind other than 0 or 1 is treated as a radio selection.
                val radioButton = (holder as RadioHolder).radioButton
                (target as RadioGroupController<AppCompatRadioButton?>).select(radioButton)
            }
    }
}
