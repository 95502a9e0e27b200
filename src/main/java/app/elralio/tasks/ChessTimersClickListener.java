package app.elralio.tasks;

import android.view.View;

import app.timers.viewmodel.TimersViewModel;

import giulio.di.maria.elralio.ui.fragments.ChessTimersFragment;

/**
 * Click listener for the timer list screen; {@code index} selects the action.
 */
public final class ChessTimersClickListener implements View.OnClickListener {
    public final int index;
    public final ChessTimersFragment fragment;

    public ChessTimersClickListener(ChessTimersFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    /**
     * Index 0 starts adding a timer, 1 requests edit mode, any other value triggers the back
     * dispatcher.
     */
    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                // Each action is bracketed by these two calls on the view, except the back action,
                // which only makes the first.
                A1.b_2.l(view);
                fragment.startAddTimerNavigation();
                A1.b_2.q(view);
                return;
            case 1: {
                A1.b_2.l(view);
                TimersViewModel viewModel = fragment.getTimersViewModel();
                viewModel.editRequested.f(Boolean.TRUE);
                A1.b_2.q(view);
                return;
            }
            default: {
                A1.b_2.l(view);
                b.m_2 activity = fragment.g();
                // The fragment may be detached, so a missing activity or dispatcher makes back a
                // no-op.
                if (activity != null) {
                    b.I_2 dispatcher = activity.j();
                    if (dispatcher != null) {
                        dispatcher.c();
                    }
                }
                return;
            }
        }
    }
}
