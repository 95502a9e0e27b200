package app.elralio.tasks;

import binding.OptionsScreenBinding;

/**
 * Forwards a click to one of eight options by kind; any kind from 7 up, or below 0, goes to the
 * eighth option.
 */
public final class ButtonClickRouter implements A4.l_2 {
    public final int kind;
    public final OptionsScreenBinding buttons;

    public ButtonClickRouter(OptionsScreenBinding binding, int kind) {
        this.kind = kind;
        this.buttons = binding;
    }

    @Override
    public final Object f(Object obj) {
        o4.l_2 f = o4.l_2.a;
        int key = this.kind;

        switch (key) {
            case 0: {
                this.buttons.firstOption.performClick();
                return f;
            }
            case 1: {
                this.buttons.secondOption.performClick();
                return f;
            }
            case 2: {
                this.buttons.thirdOption.performClick();
                return f;
            }
            case 3: {
                this.buttons.fourthOption.performClick();
                return f;
            }
            case 4: {
                this.buttons.fifthOption.performClick();
                return f;
            }
            case 5: {
                this.buttons.sixthOption.performClick();
                return f;
            }
            case 6: {
                this.buttons.seventhOption.performClick();
                return f;
            }
            default: {
                this.buttons.eighthOption.performClick();
                return f;
            }
        }
    }
}
