package app.elralio.tasks;

import giulio.di.maria.elralio.ui.fragments.MainFragment;

/**
 * Supplies view-model pieces from the same source object: kind 0 gives the store, kind 1 the
 * creation extras, and any other value the factory.
 */
public final class FragmentViewModelLambda extends B4.i_2 implements A4.a_2 {
    public final MainFragment fragment;
    public final int kind;

    public FragmentViewModelLambda(MainFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object a() {
        int key = kind;

        return switch (key) {
            case 0 -> {
                Object viewModelStore = fragment.H().d();
                yield viewModelStore;
            }
            case 1 -> {
                Object defaultViewModelCreationExtras = fragment.H().a();
                yield defaultViewModelCreationExtras;
            }
            default -> {
                androidx.lifecycle.X_2 defaultViewModelProviderFactory = fragment.H().i();
                yield defaultViewModelProviderFactory;
            }
        };
    }
}
