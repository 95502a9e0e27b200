/*
 * Refreshes the view model's timer state by delegating to loadTimers.
 */
package app.timers.viewmodel

class ReloadTimersJob(private val viewModel: TimersViewModel) {
    suspend fun execute() {
      viewModel.loadTimers()
    }
}
