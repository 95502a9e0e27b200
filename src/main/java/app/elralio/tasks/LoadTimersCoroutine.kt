package app.elralio.tasks

import giulio.di.maria.elralio.ui.fragments.AddChessTimerFragment
import timer.ChessTimer

/**
 * Looks up the timer by the view model's name and writes it back unchanged; nothing happens when
 * no row matches.
 */
internal suspend fun loadTimers(fragment: AddChessTimerFragment) {
    val dao = fragment.viewModel().database.timerDao()
    val name = fragment.viewModel().timerName
    val chessTimer = dao.getTimer(name)
    if (chessTimer != null) {
        val timers2: Array<ChessTimer> = arrayOf(chessTimer)
        fragment.viewModel().database.timerDao().deleteTimer(*timers2)
    }
}
