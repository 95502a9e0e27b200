package app.elralio.tasks;

import giulio.di.maria.elralio.ui.fragments.UIPreferencesFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies a value taken from the fragment's host activity; {@code index} selects which one.
 */
public final class UIPreferencesViewModelFactory extends Lambda implements Function0 {
    public final int index;
    public final UIPreferencesFragment fragment;

    public UIPreferencesViewModelFactory(
            UIPreferencesFragment fragment,
            int index) {
        super(0);
        this.index = index;
        this.fragment = fragment;
    }

    /**
     * Index 0 returns the host activity's view model store; requireActivity() needs the fragment attached.
     */
    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return fragment.requireActivity().getViewModelStore();
            default:
                // the activity's default view model provider factory
                return fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
