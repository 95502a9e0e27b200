package app.elralio.tasks;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import giulio.di.maria.elralio.ui.fragments.ColorPreferencesFragment;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

/**
 * Supplies view model parts of the fragment's activity.
 * Mode 0: viewModelStore;
 * otherwise: defaultViewModelProviderFactory.
 */
public final class FragmentViewModelSupplier extends Lambda implements Function0 {
    public final ColorPreferencesFragment fragment;
    public final int mode;

    public FragmentViewModelSupplier(ColorPreferencesFragment fragment, int mode) {
        super(0);
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // Every branch calls requireActivity, which throws if the fragment is not attached; the
        // supplier must only be invoked while attached.
        switch (mode) {
            case 0:
                return fragment.requireActivity().getViewModelStore();
            default:
                ViewModelProvider.Factory factory = fragment.requireActivity().getDefaultViewModelProviderFactory();
                // Only the factory branch checks its result; a null store is returned
                // unchecked.
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
        }
    }
}
