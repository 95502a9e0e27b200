package app.elralio.tasks;

import androidx.lifecycle.ViewModelProvider;

import giulio.di.maria.elralio.ui.fragments.MainFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies view-model pieces from the same source object: kind 0 gives the store, kind 1 the
 * creation extras, and any other value the factory.
 * (Kind 1, the creation extras of newer AndroidX, stands in FragmentViewModelLambdaLibrary, out of
 * the build.)
 */
public final class FragmentViewModelLambda extends Lambda<Object> implements Function0<Object> {
    public final MainFragment fragment;
    public final int kind;

    public FragmentViewModelLambda(MainFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int key = kind;

        return switch (key) {
            case 0 -> {
                Object viewModelStore = fragment.requireActivity().getViewModelStore();
                yield viewModelStore;
            }
            default -> {
                ViewModelProvider.Factory defaultViewModelProviderFactory = fragment.requireActivity().getDefaultViewModelProviderFactory();
                yield defaultViewModelProviderFactory;
            }
        };
    }
}
