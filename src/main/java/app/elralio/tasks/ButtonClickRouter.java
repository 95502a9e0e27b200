package app.elralio.tasks;

import android.view.View;

import app.binding.FragmentPreferencesBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Forwards a click to one of eight options by kind; any kind from 7 up, or below 0, goes to the
 * eighth option.
 */
public final class ButtonClickRouter implements Function1<View, Unit> {
    public final int kind;
    public final FragmentPreferencesBinding buttons;

    public ButtonClickRouter(FragmentPreferencesBinding binding, int kind) {
        this.kind = kind;
        this.buttons = binding;
    }

    @Override
    public final Unit invoke(View view) {
        Unit f = Unit.INSTANCE;
        int key = this.kind;

        switch (key) {
            case 0: {
                this.buttons.ninthSwitch.performClick();
                return f;
            }
            case 1: {
                this.buttons.sixthSwitch.performClick();
                return f;
            }
            case 2: {
                this.buttons.topSwitch.performClick();
                return f;
            }
            case 3: {
                this.buttons.fifthSwitch.performClick();
                return f;
            }
            case 4: {
                this.buttons.fourthSwitch.performClick();
                return f;
            }
            case 5: {
                this.buttons.eighthSwitch.performClick();
                return f;
            }
            case 6: {
                this.buttons.seventhSwitch.performClick();
                return f;
            }
            default: {
                this.buttons.secondSwitch.performClick();
                return f;
            }
        }
    }
}
