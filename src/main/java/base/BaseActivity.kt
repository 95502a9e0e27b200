package base

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.timers.viewmodel.ReloadTimersJob
import app.timers.viewmodel.TimersViewModel
import giulio.di.maria.elralio.ui.fragments.MainFragment
import kotlinx.coroutines.launch

/** The activity that the app's screens extend; its screens share its one view model. */
open class BaseActivity : AppCompatActivity() {
    /**
     * Scoped to this activity, so the same TimersViewModel survives a configuration change; it is
     * created on first read.
     */
    @JvmField
    val viewModelLazy: Lazy<TimersViewModel> = viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On a fresh start the stored timers are read (the presets stored the first time), and the
        // clocks are set to the selected timer.
        if (savedInstanceState == null) {
            val viewModel = viewModelLazy.value
            lifecycleScope.launch {
                ReloadTimersJob(viewModel).execute()
                // Stages are reset only after the reload finishes, so they are built from the
                // loaded timers.
                viewModel.resetStages(viewModel.getPlayerOneTimer(), viewModel.getPlayerTwoTimer())
                // The clock is on screen before the timers are read: it redraws with the loaded one.
                val clock = supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment
                // Any other fragment, or none at all, skips the redraw.
                if (clock is MainFragment && clock.isResumed) {
                    clock.setupTimers(viewModel.getPlayerOneTimer(), viewModel.getPlayerTwoTimer())
                    clock.refreshTimers()
                }
            }
        }
    }
}
