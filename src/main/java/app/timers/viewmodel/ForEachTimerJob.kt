/*
 * Removes each of the view model's timers from the database, then reinserts every one as a preset.
 */
package app.timers.viewmodel

class ForEachTimerJob(private val viewModel: TimersViewModel) {

    suspend fun execute() {
        viewModel.apply {
            val dao = database.timerDao()
            timers.forEach {
                dao.deleteTimer(it)
            }
            timers.forEach {
                dao.insertPreset(it)
            }
        }
    }
}
