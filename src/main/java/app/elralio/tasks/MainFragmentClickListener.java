/*
 * View.OnClickListener that MainFragment uses for two buttons, picked by mode. One opens the
 * result dialog, and the other moves the navigation graph to the chess-timers screen.
 */
package app.elralio.tasks;

import giulio.di.maria.elralio.R;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.navigation.Navigation;

import app.timer.util.ColumnNames;
import giulio.di.maria.elralio.ui.fragments.MainFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * OnClickListener for MainFragment.
 * Mode 0: opens the checkmate (result) dialog.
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
        // Mode 0 ignores the view, while the default branch uses it, so only there does
        // checkNotNull throw on a null view.
        switch (mode) {
            case 0:
                fragment.showResultDialog();
                break;
            default:
                Intrinsics.checkNotNull(view);
                // The disable and enable calls bracket the navigate call on the same thread, so
                // the view is enabled again once navigate returns.
                ColumnNames.disable(view);
                // Navigation starts from the binding's root, cast to LinearLayoutCompat, and not
                // from the clicked view.
                LinearLayoutCompat root = (LinearLayoutCompat) fragment.getBinding().root;
                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                Navigation.findNavController(root).navigate(R.id.action_MainFragment_to_ChessTimersFragment);
                ColumnNames.enable(view);
                break;
        }
    }
}
