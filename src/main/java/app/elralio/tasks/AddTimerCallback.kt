package app.elralio.tasks

import analytics.logEvent
import android.app.Activity
import android.app.Dialog
import app.media.AppContext
import dialogs.DialogBuilder
import giulio.di.maria.elralio.ui.fragments.AddChessTimerFragment
import logging.ErrorReporter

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
            0 -> fragment.setupButtonListeners()
            1 -> {
                val e = value as Exception
                // Both calls are skipped silently when the fragment is detached.
                fragment.activity?.j()?.c()
                ErrorReporter.report(fragment, "Error during animation in AddChessTimer", e)
                logEvent(AppContext.string(2131951671), mapOf("Exception" to e.toString()))
            }
            else -> {
                // Casts activity without a null check, so this mode throws if the fragment is
                // detached.
                val dialog = Dialog(fragment.activity as Activity)
                DialogBuilder(
                    AppContext.string(2131951736),
                    AppContext.color(2131034905),
                    AppContext.string(2131951737),
                    null,
                    null,
                    null,
                    true,
                    2131165360,
                    null,
                    null,
                    null,
                    AppContext.string(android.R.string.ok),
                    null,
                    2131165479,
                    null,
                    dialog,
                ).show()
            }
        }
    }
}
