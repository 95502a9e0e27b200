/*
 * Kotlin Function1 callback behind MainFragment buttons that either asks the fragment to refresh
 * its state or performs a full clock reset. The reset path reads both players' remaining time from
 * the fragment's view model and may announce the reset. It then plays a sound, resets and rebuilds
 * the same two PlayerTimer objects, re-attaches the card listeners and redraws, in that order, so
 * the display reflects the rebuilt timers.
 */
package app.elralio.tasks;

import giulio.di.maria.elralio.R;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.functions.Function1;
import giulio.di.maria.elralio.ui.fragments.MainFragment;
import kotlin.jvm.internal.Intrinsics;
import app.media.AudioPlayer;
import kotlin.Unit;

/**
 * Click callback for MainFragment action buttons.
 * Modes 0 to 2 refresh the state; otherwise both players' clocks are reset.
 */
public final class MainFragmentActionHandler implements Function1 {
    /**
     * Values 0, 1 and 2 all call refreshState, and any other value takes the reset path.
     */
    public final int mode;
    public final MainFragment fragment;

    public MainFragmentActionHandler(MainFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        MainFragment fragment = this.fragment;
        int mode = this.mode;
        View it = (View) obj;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(it, "it");
                fragment.refreshState();
                return unit;
            case 1:
                Intrinsics.checkNotNullParameter(it, "it");
                fragment.refreshState();
                return unit;
            case 2:
                Intrinsics.checkNotNullParameter(it, "it");
                fragment.refreshState();
                return unit;
            default:
                Intrinsics.checkNotNullParameter(it, "it");
                Object remaining1Val = fragment.getViewModel().getPlayerOneTimer().countdown.remaining.getValue();
                // Throws when player one's remaining value is null, so the reset path needs both
                // values set.
                Intrinsics.checkNotNull(remaining1Val);
                long remaining1 = ((Number) remaining1Val).longValue();
                // The spoken "Reset" needs both clocks above 100, and player two is only read when
                // player one passes. For example, 100 on player one skips the announcement, while
                // the sound and the reset below still run.
                if (remaining1 > 100L) {
                    Object remaining2Val = fragment.getViewModel().getPlayerTwoTimer().countdown.remaining.getValue();
                    Intrinsics.checkNotNull(remaining2Val);
                    long remaining2 = ((Number) remaining2Val).longValue();
                    if (remaining2 > 100L) {
                        fragment.announce("Reset");
                    }
                }
                // The reset sound plays on every reset, launched in the fragment's lifecycle
                // scope.
                AudioPlayer.play(LifecycleOwnerKt.getLifecycleScope(fragment), R.raw.reset);
                // resetStages runs before setupTimers, so the timers are rebuilt from the state
                // resetStages leaves.
                fragment.getViewModel().resetStages(fragment.getViewModel().getPlayerOneTimer(), fragment.getViewModel().getPlayerTwoTimer());
                fragment.setupTimers(fragment.getViewModel().getPlayerOneTimer(), fragment.getViewModel().getPlayerTwoTimer());
                // The cards' own listeners come back in place of the game-over ones.
                fragment.setupTimerListeners();
                // refreshTimers and updateLabels(true) redraw from the timers that were just set
                // up.
                fragment.refreshTimers();
                fragment.updateLabels(true);
                return unit;
        }
    }
}
