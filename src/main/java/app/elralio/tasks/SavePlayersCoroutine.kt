/*
 * Suspends while inserting each given timer into the database, one DAO insert per timer, in list
 * order.
 */
package app.elralio.tasks

import giulio.di.maria.chessclock.ui.fragments.ChessTimersFragment
import timer.ChessTimer

suspend fun savePlayers(
    players: ArrayList<ChessTimer>,
    fragment: ChessTimersFragment
) {
    for (timer in players) {
        fragment.viewModel.database.chessTimerDao().insert(timer)
    }
}
