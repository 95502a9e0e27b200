package app.elralio.tasks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.google.android.material.switchmaterial.SwitchMaterial;

import app.binding.EventBuilder;

/**
 * Forwards a click to one of two switches: mode 0 goes to layoutThree, and any other mode goes to
 * metadata.
 */
public final class SwitchToggleClickHandler implements Function1 {
    public final int mode;
    public final EventBuilder binding;

    public SwitchToggleClickHandler(EventBuilder binding, int mode) {
        this.mode = mode;
        this.binding = binding;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int mState = mode;

        switch (mState) {
            case 0: {
                ((SwitchMaterial) binding.layoutThree).performClick();
                return unit;
            }
            default: {
                ((SwitchMaterial) binding.metadata).performClick();
                return unit;
            }
        }
    }
}
