package app.elralio.tasks;

import android.view.View;

import app.binding.FragmentChessTimersBinding;

import giulio.di.maria.elralio.ui.fragments.ChessTimersFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Actions of the timer list screen; {@code index} selects which one runs.
 */
public final class ChessTimersAction implements Function0<Object> {
    public final int index;
    public final ChessTimersFragment fragment;

    public ChessTimersAction(ChessTimersFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    /**
     * Index 0 starts adding a timer, 1 only flags a refresh for later, any other value shows the
     * panel.
     */
    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                fragment.startAddTimerNavigation();
                return Unit.INSTANCE;
            case 1:
                fragment.editingTimer = true;
                return Unit.INSTANCE;
            default: {
                FragmentChessTimersBinding binding = fragment.binding;
                // The binding must still exist here, as it is not null-checked.
                binding.statusChip.setVisibility(View.VISIBLE);
                return Unit.INSTANCE;
            }
        }
    }
}
