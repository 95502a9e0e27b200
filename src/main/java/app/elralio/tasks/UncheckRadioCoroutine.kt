/*
 * Waits three quarters of delayMillis on Dispatchers.IO, then unchecks the radio on the caller's
 * context.
 */
package app.elralio.tasks

import android.widget.RadioButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun uncheckRadio(radio: RadioButton, delayMillis: Long) {
    withContext(Dispatchers.IO) {
        threeQuarterDelay(delayMillis)
    }
    radio.isChecked = false
}
