/*
 * Rewrites the stored presets from the view model's timers. Every entry after index 0 is deleted
 * and then inserted again, and pendingTimer is inserted in place of entry 0, which is never
 * deleted here. An empty list inserts nothing, not even pendingTimer.
 */
package app.elralio.tasks

import giulio.di.maria.elralio.ui.fragments.AddChessTimerFragment
import timer.ChessTimer

internal suspend fun saveTimers(fragment: AddChessTimerFragment, pendingTimer: ChessTimer) {
    for ((i, t) in fragment.viewModel.timers.withIndex()) {
        if (i == 0) continue
        val row = fragment.viewModel.database.timerDao()
        val entry: Array<ChessTimer> = arrayOf(t)
        row.deleteTimer(*entry)
    }
    for ((index, timer) in fragment.viewModel.timers.withIndex()) {
        if (index != 0) {
            val flags = fragment.viewModel.database.timerDao()
            flags.insertPreset(timer)
            continue
        }
        val arguments = fragment.viewModel.database.timerDao()
        arguments.insertPreset(pendingTimer)
    }
}
