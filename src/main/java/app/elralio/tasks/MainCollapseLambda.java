package app.elralio.tasks;

import giulio.di.maria.elralio.R;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import giulio.di.maria.elralio.ui.fragments.MainFragment;

/**
 * Click handler that either collapses the main panel or navigates away from it.
 */
public final class MainCollapseLambda implements kotlin.jvm.functions.Function1 {
    public final boolean collapse;
    public final MainFragment fragment;

    public MainCollapseLambda(boolean z, MainFragment mainFragment) {
        this.collapse = z;
        this.fragment = mainFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "it");
        boolean z = collapse;
        MainFragment mainFragment = fragment;
        if (z) {
            mainFragment.pauseGame(false);
        } else {
            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) mainFragment.getBinding().root;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(linearLayoutCompat, "getRoot(...)");
            NavDestination destination = Navigation.findNavController(linearLayoutCompat).getCurrentDestination();
            // navigate only when the current destination is the expected one
            if (destination != null && destination.getId() == R.id.MainFragment) {
                LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) mainFragment.getBinding().root;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(linearLayoutCompat2, "getRoot(...)");
                Navigation.findNavController(linearLayoutCompat2).navigate(R.id.action_MainFragment_to_SettingsFragment);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
