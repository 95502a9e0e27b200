package app.elralio.tasks

import analytics.Analytics
import android.app.Activity
import android.app.Dialog
import app.media.AppContext
import app.dialog.DialogHolder
import giulio.di.maria.elralio.ui.fragments.AddChessTimerFragment
import logging.Logger

internal class AddTimerCallback(
    private val fragment: AddChessTimerFragment,
    private val mode: Int,
) : (Any?) -> Unit {

    /**
     * Mode 0 wires buttons, mode 1 reports an animation exception (value must be an Exception),
     * any other mode shows an info dialog.
     */
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> fragment.showNameDialog()
            1 -> {
                val e = value as Exception
                // Both calls are skipped silently when the fragment is detached.
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
                Logger.warning(fragment, "Error during animation in AddChessTimer", e, 0)
                Analytics.logEvent(AppContext.getString(2131951671), mapOf("Exception" to e.toString()))
            }
            else -> {
                // Casts activity without a null check, so this mode throws if the fragment is
                // detached.
                val dialog = Dialog(fragment.activity as Activity)
                DialogHolder(
                    AppContext.getString(2131951736),
                    AppContext.getColor(2131034905),
                    AppContext.getString(2131951737),
                    null,
                    null,
                    null,
                    true,
                    2131165360,
                    null,
                    null,
                    null,
                    AppContext.getString(android.R.string.ok),
                    null,
                    2131165479,
                    null,
                    dialog,
                ).show()
            }
        }
    }
}
