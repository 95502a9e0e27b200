package animators;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.buttons.ButtonAnimationState;

/**
 * Listener on the rating card's step-two slide-in (kind 5): the star step is shown as it starts
 * sliding in, so it is on screen while it moves.
 */
public final class AnimatorCallback extends AnimatorListenerAdapter {

    public final int                  kind;
    public final ButtonAnimationState state;

    public AnimatorCallback(final int kind, final ButtonAnimationState state) {

        super();
        this.kind = kind;
        this.state = state;
    }

    /**
     * kind is not read here, so every instance shows state.views.metadata; a view other than
     * ConstraintLayout throws ClassCastException.
     */
    @Override
    public final void onAnimationStart(final Animator animation) {

        ((ConstraintLayout) state.views.metadata).setVisibility(View.VISIBLE);
    }
}
