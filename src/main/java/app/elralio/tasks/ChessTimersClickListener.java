/*
 * Runs one of three timer-list actions on click: index 0 starts add-timer navigation, 1 sets the
 * view model's selectionMode to TRUE, and any other index sends a back press to the host activity.
 */
package app.elralio.tasks;

import android.view.View;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentActivity;

import app.timer.util.ColumnNames;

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

    @Override
    public final void onClick(View view) {
        // Each branch calls ColumnNames.disable on the clicked view first. Branches 0 and 1 call
        // ColumnNames.enable afterwards, and that call is skipped if the action throws.
        switch (index) {
            case 0:
                ColumnNames.disable(view);
                fragment.startAddTimerNavigation();
                ColumnNames.enable(view);
                return;
            case 1: {
                ColumnNames.disable(view);
                TimersViewModel viewModel = fragment.getViewModel();
                viewModel.selectionMode.setValue(Boolean.TRUE);
                ColumnNames.enable(view);
                return;
            }
            // No enable call follows in this branch, and nothing happens when the fragment has no
            // activity or the activity has no dispatcher.
            default: {
                ColumnNames.disable(view);
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                    if (dispatcher != null) {
                        dispatcher.onBackPressed();
                    }
                }
                return;
            }
        }
    }
}
