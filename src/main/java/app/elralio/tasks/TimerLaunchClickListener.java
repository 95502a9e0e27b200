/*
 * View.OnClickListener for AddChessTimerFragment that starts one coroutine on the fragment's
 * lifecycle scope, picked by mode. Each coroutine body receives the two add-timer bindings.
 * onClick returns right after launch, and EmptyCoroutineContext adds nothing to the scope's own
 * context. Work on a lifecycle scope is cancelled when the fragment's lifecycle is destroyed.
 */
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
    /**
     * Values 0, 1 and 2 select their own coroutine body, and every other value runs the default
     * branch's.
     */
    public final int mode;
    public final AddChessTimerFragment fragment;
    public final FragmentAddChessTimerBinding firstBinding;
    public final FragmentAddChessTimerBinding secondBinding;

    public TimerLaunchClickListener(AddChessTimerFragment fragment,
                                    FragmentAddChessTimerBinding firstBinding,
                                    FragmentAddChessTimerBinding secondBinding,
                                    int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.firstBinding = firstBinding;
        this.secondBinding = secondBinding;
    }

    @Override
    public void onClick(View view) {
        // The fields are copied into locals that the launch lambdas capture.
        FragmentAddChessTimerBinding secondBinding = this.secondBinding;
        FragmentAddChessTimerBinding firstBinding = this.firstBinding;
        AddChessTimerFragment fragment = this.fragment;
        switch (mode) {
            case 0: {
                LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(fragment);
                // Each click starts a new coroutine, even when one from an earlier click is still
                // running.
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        (s, cont) -> new ShowTimerInputs().invoke(firstBinding, secondBinding, fragment, cont));
                break;
            }
            case 1: {
                LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(fragment);
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        (s, cont) -> ShowTimerViewsCoroutineKt.showTimerViews(firstBinding, secondBinding, cont));
                break;
            }
            case 2: {
                LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(fragment);
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        (s, cont) -> ShowCountdownCoroutineKt.showCountdown(firstBinding, secondBinding, cont));
                break;
            }
            default: {
                LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(fragment);
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        (s, cont) -> new AnimatePanelsSuspend().invoke(firstBinding, secondBinding, cont));
                break;
            }
        }
    }
}
