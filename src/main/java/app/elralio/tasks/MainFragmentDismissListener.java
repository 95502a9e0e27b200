/*
 * DialogInterface.OnDismissListener that clears a piece of MainFragment state when one of its
 * dialogs closes. Mode 0 resets a flag on the fragment, and any other mode resets a field on the
 * view model.
 */
package app.elralio.tasks;

import android.app.Activity;
import android.content.DialogInterface;

import giulio.di.maria.elralio.ui.fragments.MainFragment;

/**
 * OnDismissListener for MainFragment dialogs.
 * Mode 0: clears nameDialogShown.
 * Otherwise: clears the view model's selectedIndex unless the activity is changing configuration.
 */
public final class MainFragmentDismissListener implements DialogInterface.OnDismissListener {
    public final int mode;
    public final MainFragment fragment;

    public MainFragmentDismissListener(MainFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        switch (mode) {
            case 0:
                fragment.setNameDialogShown(false);
                break;
            default:
                MainFragment fragment = this.fragment;
                Activity activity = fragment.getActivity();
                // While the activity is being recreated for a configuration change, selectedIndex
                // is kept. Otherwise it is set to null, including when the fragment has no
                // activity.
                if (activity == null || !activity.isChangingConfigurations()) {
                    fragment.getViewModel().selectedIndex = null;
                    break;
                }
                break;
        }
    }
}
