package app.elralio.tasks;

import giulio.di.maria.elralio.ui.fragments.UIPreferencesFragment;

/**
 * Supplies a value taken from the fragment's host activity; {@code index} selects which one.
 */
public final class UIPreferencesViewModelFactory extends B4.i_2 implements A4.a_2 {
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
     * Index 0 and 1 return other values from the host activity; H() needs the fragment attached.
     */
    @Override
    public final Object a() {
        switch (index) {
            case 0:
                return fragment.H().d();
            case 1:
                return fragment.H().a();
            default:
                // the activity's default view model provider factory
                return fragment.H().i();
        }
    }
}
