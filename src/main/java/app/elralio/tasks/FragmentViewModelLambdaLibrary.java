package app.elralio.tasks;

import giulio.di.maria.elralio.ui.fragments.MainFragment;

/**
 * Kind 1 of FragmentViewModelLambda, kept out of the build: the creation-extras producer of
 * newer AndroidX activityViewModels() (lifecycle 2.5+); the lifecycle 2.3 that the app builds with
 * has no creation extras.
 */
public final class FragmentViewModelLambdaLibrary extends B4.i_2 implements A4.a_2 {
    public final MainFragment fragment;

    public FragmentViewModelLambdaLibrary(MainFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    /**
     * The value is fetched from the fragment on every call and never cached.
     */
    @Override
    public final Object a() {
        Object defaultViewModelCreationExtras = fragment.H().a();
        return defaultViewModelCreationExtras;
    }
}
