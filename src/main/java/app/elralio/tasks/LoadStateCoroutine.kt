/*
 * Suspends while writing the view model's timersToSave into the database in one insertAll call.
 */
package app.elralio.tasks

import giulio.di.maria.chessclock.ui.fragments.ChessTimersFragment

suspend fun loadState(
    fragment: ChessTimersFragment
) {
    fragment.viewModel.database.chessTimerDao().insertAll(fragment.viewModel.timersToSave)
}
