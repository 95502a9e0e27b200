/*
 * Forwards a click on a clock option to the static MainFragment.applyClockSelection, passing both
 * player timers and the fragment it was built with. The mode fixed at construction only decides
 * the final boolean argument.
 */
package app.elralio.tasks;

import android.view.View;

import giulio.di.maria.elralio.ui.fragments.MainFragment;
import app.timers.PlayerTimer;

/**
 * OnClickListener for a clock-type dialog option in MainFragment.
 * Calls MainFragment.applyClockSelection with a flag that is true for any mode but 0.
 */
public final class ClockSelectClickListener implements View.OnClickListener {
    /**
     * Mode 0 sends false, and every other value, negatives included, sends true.
     */
    public final int mode;
    public final PlayerTimer firstTimer;
    public final MainFragment fragment;
    public final PlayerTimer secondTimer;

    /**
     * The constructor takes mode last, although it is stored first.
     */
    public ClockSelectClickListener(PlayerTimer firstTimer,
                                    MainFragment fragment,
                                    PlayerTimer secondTimer,
                                    int mode) {
        this.mode = mode;
        this.firstTimer = firstTimer;
        this.fragment = fragment;
        this.secondTimer = secondTimer;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                MainFragment.applyClockSelection(firstTimer, fragment, secondTimer, false);
                break;
            default:
                MainFragment.applyClockSelection(firstTimer, fragment, secondTimer, true);
                break;
        }
    }
}
