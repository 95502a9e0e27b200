/*
 * Function1 click callback for a player card. Depending on the enabled flag fixed at construction,
 * it either applies a stored player name as the default label or forwards the click to another
 * card view.
 */
package app.elralio.tasks;

import android.view.View;

import app.binding.CardLayoutBinding;
import kotlin.jvm.functions.Function1;
import giulio.di.maria.elralio.ui.fragments.MainFragment;
import settings.Settings;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Click callback for a player card.
 * If enabled, applies the stored default label of the first (mode 0) or second player;
 * otherwise performs a click on the card.
 */
public final class ToggleClickHandler implements Function1 {
    /**
     * Mode 0 uses player one's name with true, and any other value uses player two's name with
     * false.
     */
    public final int mode;
    public final boolean enabled;
    public final MainFragment fragment;
    public final CardLayoutBinding button;

    public ToggleClickHandler(boolean enabled, MainFragment fragment,
                              CardLayoutBinding button, int mode) {
        this.mode = mode;
        this.enabled = enabled;
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public Object invoke(Object obj) {
        View it = (View) obj;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(it, "it");
                // The name is read from Settings on each click, not when the handler is built.
                if (enabled) {
                    String face = Settings.playerOneName();
                    fragment.applyDefaultLabel(face, true);
                } else {
                    // When disabled, both modes click cardTwo of the same binding, so only the
                    // enabled path differs by mode.
                    button.cardTwo.performClick();
                }
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter(it, "it");
                if (enabled) {
                    String face = Settings.playerTwoName();
                    fragment.applyDefaultLabel(face, false);
                } else {
                    button.cardTwo.performClick();
                }
                return Unit.INSTANCE;
        }
    }
}
