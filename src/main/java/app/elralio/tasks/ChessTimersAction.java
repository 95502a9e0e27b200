package app.elralio.tasks;

import app.binding.ClockPanelBinding;

import giulio.di.maria.elralio.ui.fragments.ChessTimersFragment;

/**
 * Actions of the timer list screen; {@code index} selects which one runs.
 */
public final class ChessTimersAction implements A4.a_2 {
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
    public final Object a() {
        switch (index) {
            case 0:
                fragment.startAddTimerNavigation();
                return o4.l_2.a;
            case 1:
                fragment.refreshRequested = true;
                return o4.l_2.a;
            default: {
                ClockPanelBinding binding = fragment.binding;
                // 0 is View.VISIBLE; the binding must still exist here, as it is not null-checked.
                binding.panel.setVisibility(0);
                return o4.l_2.a;
            }
        }
    }
}
