/*
 * Kotlin Function1 callback that takes the clicked View and hands it to the owning
 * ColorPreferencesFragment's showColorPicker, returning Unit as a (View) -> Unit lambda must.
 */
package app.elralio.tasks;

import android.view.View;

import kotlin.jvm.functions.Function1;
import giulio.di.maria.elralio.ui.fragments.ColorPreferencesFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Click callback for ColorPreferencesFragment: shows the color picker for the clicked view.
 * Both modes do the same.
 */
public final class ColorPreferencesViewHandler implements Function1 {
    /**
     * Stored but has no effect on behaviour, because case 0 and the default branch run identical
     * steps.
     */
    public final int mode;
    public final ColorPreferencesFragment fragment;

    public ColorPreferencesViewHandler(ColorPreferencesFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object obj) {
        View it = (View) obj;
        switch (mode) {
            case 0:
                // checkNotNullParameter throws when the callback gets a null view, before the
                // picker is opened.
                Intrinsics.checkNotNullParameter(it, "it");
                fragment.showColorPicker(it);
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter(it, "it");
                fragment.showColorPicker(it);
                return Unit.INSTANCE;
        }
    }
}
