package actions

import giulio.di.maria.elralio.ui.fragments.ChessTimersFragment
import kotlinx.coroutines.CoroutineScope
import timer.ChessTimer

/** Deletes the checked timers from the database (the timer list's delete, run in the background). */
class DeleteTimersJob(
    private val timers: List<ChessTimer>,
    private val fragment: ChessTimersFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The list is spread into one vararg call, so every checked timer goes through a single
        // DAO call; an empty list passes no rows.
        fragment.viewModel.database.timerDao().deleteTimer(*timers.toTypedArray())
    }
}
