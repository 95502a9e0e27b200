package actions

import giulio.di.maria.elralio.ui.fragments.ChessTimersFragment
import kotlinx.coroutines.CoroutineScope

/** Stores the view model's default timer again once every timer of the list has been deleted. */
class RestoreDefaultJob(private val fragment: ChessTimersFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Stores viewModel.defaultTimer through insertPreset, so the emptied list holds a timer
        // again.
        fragment.viewModel.database.timerDao().insertPreset(fragment.viewModel.defaultTimer)
    }
}
