package app.elralio.tasks;

import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import app.binding.ClockScreenBinding;
import coroutines.CoroutineLauncher;
import coroutines.DispatcherHolder;
import dispatch.CoroutineContexts;
import giulio.di.maria.elralio.ui.fragments.AddChessTimerFragment;
import scheduling.CoroutineContextType;

/**
 * OnClickListener for AddChessTimerFragment buttons.
 * Launches one of four coroutines on the fragment's lifecycle scope, depending on mode.
 */
public final class TimerLaunchClickListener implements View.OnClickListener {
    public final int mode;
    public final AddChessTimerFragment fragment;
    public final ClockScreenBinding firstTimer;
    public final ClockScreenBinding secondTimer;

    public TimerLaunchClickListener(AddChessTimerFragment fragment,
                                    ClockScreenBinding firstTimer,
                                    ClockScreenBinding secondTimer,
                                    int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.firstTimer = firstTimer;
        this.secondTimer = secondTimer;
    }

    @Override
    public void onClick(View view) {
        ClockScreenBinding secondTimer = this.secondTimer;
        ClockScreenBinding firstTimer = this.firstTimer;
        AddChessTimerFragment fragment = this.fragment;
        switch (mode) {
            case 0: {
                // Each coroutine runs on the fragment's lifecycle scope, so it is cancelled when
                // that lifecycle is destroyed.
                LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(fragment);
                // This holder is fetched but not passed on; the launch uses
                // CoroutineContexts.INSTANCE.
                CoroutineContextType dispatcherHolder = DispatcherHolder.INSTANCE;
                CoroutineLauncher.launch(scope, CoroutineContexts.INSTANCE,
                        new ShowTimerInputs(firstTimer, secondTimer, fragment, null), 2);
                break;
            }
            case 1: {
                LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(fragment);
                CoroutineContextType dispatcherHolder = DispatcherHolder.INSTANCE;
                CoroutineLauncher.launch(scope, CoroutineContexts.INSTANCE,
                        new ShowTimerViewsCoroutine(firstTimer, secondTimer, null), 2);
                break;
            }
            case 2: {
                LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(fragment);
                CoroutineContextType dispatcherHolder = DispatcherHolder.INSTANCE;
                CoroutineLauncher.launch(scope, CoroutineContexts.INSTANCE,
                        new ShowCountdownCoroutine(firstTimer, secondTimer, null), 2);
                break;
            }
            default: {
                LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(fragment);
                CoroutineContextType dispatcherHolder = DispatcherHolder.INSTANCE;
                // Any mode other than 0 to 2 runs the panel animation.
                CoroutineLauncher.launch(scope, CoroutineContexts.INSTANCE,
                        new AnimatePanelsSuspend(firstTimer, secondTimer, null), 2);
                break;
            }
        }
    }
}
