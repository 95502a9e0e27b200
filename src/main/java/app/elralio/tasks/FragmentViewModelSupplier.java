package app.elralio.tasks;

import androidx.lifecycle.ViewModelProvider;

import functions.ZeroArgCallback;
import giulio.di.maria.elralio.ui.fragments.ColorPreferencesFragment;
import runtime.LambdaBase;
import runtime.NullChecks;

/**
 * Supplies view model parts of the fragment's activity.
 * Mode 0: viewModelStore; Mode 1: defaultViewModelCreationExtras;
 * otherwise: defaultViewModelProviderFactory.
 */
public final class FragmentViewModelSupplier extends LambdaBase implements ZeroArgCallback {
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
            case 1:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                ViewModelProvider.Factory factory = fragment.requireActivity().getDefaultViewModelProviderFactory();
                // Only the factory branch checks its result; a null store or extras is returned
                // unchecked.
                NullChecks.checkResultNotNull("requireActivity().defaultViewModelProviderFactory", factory);
                return factory;
        }
    }
}
