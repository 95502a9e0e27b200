package app.elralio.tasks;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import clicks.ColumnNames;
import giulio.di.maria.elralio.ui.fragments.MainFragment;
import navigation.NavigationUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * OnClickListener for MainFragment.
 * Mode 0: starts the timers.
 * Otherwise: navigates from the root view while clicks on the view are disabled.
 */
public final class MainFragmentClickListener implements View.OnClickListener {
    public final int mode;
    public final MainFragment fragment;

    public MainFragmentClickListener(MainFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                // Mode 0 ignores the clicked view, so it may be null here.
                fragment.startTimers();
                break;
            default:
                Intrinsics.checkNotNull(view);
                // Clicks are disabled around navigation so a repeated tap cannot navigate twice;
                // they are re-enabled only if navigate returns normally.
                ColumnNames.disableClick(view);
                // Navigation is looked up from the binding's root view, not from the clicked view.
                LinearLayoutCompat root = (LinearLayoutCompat) fragment.getBinding().playerOneCard;
                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                NavigationUtils.findNavController(root).navigate(2131296322);
                ColumnNames.enableClick(view);
                break;
        }
    }
}
