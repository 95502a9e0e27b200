package app.elralio.tasks;

import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import app.binding.FragmentAddChessTimerBinding;
import giulio.di.maria.elralio.ui.fragments.AddChessTimerFragment;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * OnClickListener for AddChessTimerFragment buttons.
 * Launches one of four coroutines on the fragment's lifecycle scope, depending on mode.
 */
public final class TimerLaunchClickListener implements View.OnClickListener {
    public final int mode;
    public final AddChessTimerFragment fragment;
    public final FragmentAddChessTimerBinding firstTimer;
    public final FragmentAddChessTimerBinding secondTimer;

    public TimerLaunchClickListener(AddChessTimerFragment fragment,
                                    FragmentAddChessTimerBinding firstTimer,
                                    FragmentAddChessTimerBinding secondTimer,
                                    int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.firstTimer = firstTimer;
        this.secondTimer = secondTimer;
    }

    @Override
    public void onClick(View view) {
        FragmentAddChessTimerBinding secondTimer = this.secondTimer;
        FragmentAddChessTimerBinding firstTimer = this.firstTimer;
        AddChessTimerFragment fragment = this.fragment;
        switch (mode) {
            case 0: {
                // Each coroutine runs on the fragment's lifecycle scope, so it is cancelled when
                // that lifecycle is destroyed.
                LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(fragment);
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        (s, cont) -> new ShowTimerInputs().invoke(firstTimer, secondTimer, fragment, cont));
                break;
            }
            case 1: {
                LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(fragment);
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        (s, cont) -> ShowTimerViewsCoroutineKt.showTimerViews(firstTimer, secondTimer, cont));
                break;
            }
            case 2: {
                LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(fragment);
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        (s, cont) -> ShowCountdownCoroutineKt.showCountdown(firstTimer, secondTimer, cont));
                break;
            }
            default: {
                LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(fragment);
                // Any mode other than 0 to 2 runs the panel animation.
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        (s, cont) -> new AnimatePanelsSuspend().invoke(firstTimer, secondTimer, cont));
                break;
            }
        }
    }
}
