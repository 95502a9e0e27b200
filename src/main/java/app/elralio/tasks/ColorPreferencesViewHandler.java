package app.elralio.tasks;

import android.view.View;

import functions.OneArgCallback;
import giulio.di.maria.elralio.ui.fragments.ColorPreferencesFragment;
import runtime.NullChecks;
import values.UnitValue;

/**
 * Click callback for ColorPreferencesFragment: shows the color picker for the clicked view.
 * Both modes do the same.
 */
public final class ColorPreferencesViewHandler implements OneArgCallback {
    public final int mode;
    public final ColorPreferencesFragment fragment;

    public ColorPreferencesViewHandler(ColorPreferencesFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object obj) {
        // The cast comes before the null check, so a non-View argument fails with
        // ClassCastException rather than the named null check.
        View it = (View) obj;
        switch (mode) {
            case 0:
                // A null view is rejected here, before the fragment is touched, so showColorPicker
                // never receives null.
                NullChecks.checkNotNullNamed("it", it);
                fragment.showColorPicker(it);
                return UnitValue.INSTANCE;
            default:
                NullChecks.checkNotNullNamed("it", it);
                fragment.showColorPicker(it);
                return UnitValue.INSTANCE;
        }
    }
}
