/*
 * Callback that takes one optional value and acts by the mode set at construction. Mode 0 opens
 * the fragment's name dialog, mode 1 treats the value as a failure and leaves the screen, and any
 * other mode shows an information dialog. Only mode 1 reads the value.
 */
package app.elralio.tasks

import giulio.di.maria.elralio.R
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

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> fragment.showNameDialog()
            1 -> {
                // Throws if the value is null or not an Exception, so mode 1 callers must pass
                // one.
                val e = value as Exception
                // With no attached activity the back press is skipped, but the warning and the
                // analytics event are still recorded.
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
                Logger.warning(fragment, "Error during animation in AddChessTimer", e, 0)
                Analytics.logEvent(AppContext.getString(R.string.back_crash_from_add_chess_timer), mapOf("Exception" to e.toString()))
            }
            else -> {
                // The cast throws when the fragment has no activity. The new Dialog is passed to
                // DialogHolder as its last argument.
                val dialog = Dialog(fragment.activity as Activity)
                DialogHolder(
                    AppContext.getString(R.string.fide_events),
                    AppContext.getColor(R.color.red),
                    AppContext.getString(R.string.fide_events_text),
                    null,
                    null,
                    null,
                    true,
                    R.drawable.ic_baseline_info,
                    null,
                    null,
                    null,
                    AppContext.getString(android.R.string.ok),
                    null,
                    R.drawable.ic_dialog_ok,
                    null,
                    dialog,
                ).show()
            }
        }
    }
}
