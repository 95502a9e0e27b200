package app.elralio.tasks

import giulio.di.maria.elralio.ui.fragments.AddChessTimerFragment
import timer.ChessTimer

/**
 * Looks up the timer by its name before the edit (read before the view model clears it) and
 * deletes its row; nothing happens when
 * no row matches.
 */
internal suspend fun loadTimers(fragment: AddChessTimerFragment, name: String) {
    val dao = fragment.viewModel.database.timerDao()
    val chessTimer = dao.getTimer(name)
    if (chessTimer != null) {
        val timers2: Array<ChessTimer> = arrayOf(chessTimer)
        fragment.viewModel.database.timerDao().deleteTimer(*timers2)
    }
}
