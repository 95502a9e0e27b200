package app.elralio.tasks;

import giulio.di.maria.elralio.ui.fragments.AddChessTimerFragment;

/**
 * Supplies a value taken from the fragment's host activity; {@code index} selects which one.
 */
public final class AddChessTimerFunction extends B4.i_2 implements A4.a_2 {
    public final int index;
    public final AddChessTimerFragment fragment;

    public AddChessTimerFunction(AddChessTimerFragment fragment, int index) {
        super(0);
        this.index = index;
        this.fragment = fragment;
    }

    /**
     * Index 0 and 1 return other values from the host activity; the fragment must be attached,
     * since H() is called each time.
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
