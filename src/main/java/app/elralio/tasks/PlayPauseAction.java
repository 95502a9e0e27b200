/*
 * Handles a click in one of two ways fixed at construction. With collapse set, it calls
 * pauseGame(false) on the main fragment. Otherwise it navigates from the main screen to settings,
 * but only while the nav controller's current destination is MainFragment.
 */
package app.elralio.tasks;

import giulio.di.maria.elralio.R;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import giulio.di.maria.elralio.ui.fragments.MainFragment;

public final class PlayPauseAction implements kotlin.jvm.functions.Function1 {
    public final boolean collapse;
    public final MainFragment fragment;

    public PlayPauseAction(boolean collapse, MainFragment mainFragment) {
        this.collapse = collapse;
        this.fragment = mainFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "it");
        boolean shouldCollapse = collapse;
        MainFragment mainFragment = fragment;
        if (shouldCollapse) {
            mainFragment.pauseGame(false);
        } else {
            LinearLayoutCompat root = (LinearLayoutCompat) mainFragment.getBinding().root;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            NavDestination destination = Navigation.findNavController(root).getCurrentDestination();
            // navigate only when the current destination is the expected one
            if (destination != null && destination.getId() == R.id.MainFragment) {
                LinearLayoutCompat rootLayout = (LinearLayoutCompat) mainFragment.getBinding().root;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rootLayout, "getRoot(...)");
                Navigation.findNavController(rootLayout).navigate(R.id.action_MainFragment_to_SettingsFragment);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
