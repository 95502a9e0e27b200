package app.elralio.tasks;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.binding.FragmentPreferencesBinding;

/**
 * Forwards a click to one of two switches: mode 0 goes to layoutThree, and any other mode goes to
 * buttonTwo.
 */
public final class SwitchToggleClickHandler implements A4.l_2 {
    public final int mode;
    public final FragmentPreferencesBinding binding;

    public SwitchToggleClickHandler(FragmentPreferencesBinding binding, int mode) {
        this.mode = mode;
        this.binding = binding;
    }

    @Override
    public final Object f(Object obj) {
        o4.l_2 f = o4.l_2.a;
        int mState = mode;

        switch (mState) {
            case 0: {
                ((SwitchMaterial) binding.layoutThree).performClick();
                return f;
            }
            default: {
                ((SwitchMaterial) binding.buttonTwo).performClick();
                return f;
            }
        }
    }
}
