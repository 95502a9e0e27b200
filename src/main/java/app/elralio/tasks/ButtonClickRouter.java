/*
 * Routes a tap to one switch in the preferences binding, chosen by the kind fixed at construction.
 * It calls that switch's performClick, so the switch reacts exactly as if it had been tapped
 * itself. The view passed to invoke is ignored.
 */
package app.elralio.tasks;

import android.view.View;

import app.binding.FragmentPreferencesBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ButtonClickRouter implements Function1<View, Unit> {
    /**
     * Set once in the constructor, it picks the target switch for every call.
     */
    public final int kind;
    public final FragmentPreferencesBinding buttons;

    public ButtonClickRouter(FragmentPreferencesBinding binding, int kind) {
        this.kind = kind;
        this.buttons = binding;
    }

    @Override
    public final Unit invoke(View view) {
        Unit unit = Unit.INSTANCE;
        int key = this.kind;

        // Kinds 0 to 6 map to fixed switches. Every other value, such as 7 or -1, falls to the
        // default and clicks editSwitch.
        switch (key) {
            case 0: {
                this.buttons.fontSwitch.performClick();
                return unit;
            }
            case 1: {
                this.buttons.playerNameSwitch.performClick();
                return unit;
            }
            case 2: {
                this.buttons.actionsSwitch.performClick();
                return unit;
            }
            case 3: {
                this.buttons.movesSwitch.performClick();
                return unit;
            }
            case 4: {
                this.buttons.hundredthsSwitch.performClick();
                return unit;
            }
            case 5: {
                this.buttons.tenthsSwitch.performClick();
                return unit;
            }
            case 6: {
                this.buttons.strokeSwitch.performClick();
                return unit;
            }
            default: {
                this.buttons.editSwitch.performClick();
                return unit;
            }
        }
    }
}
