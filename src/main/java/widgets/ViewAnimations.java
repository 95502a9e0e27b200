package widgets;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import app.ui2.Animations;

/** The selection animations of the Colors tab's slots: the chosen slot stands out, the others recede. */
public final class ViewAnimations {
    private ViewAnimations() {
    }

    /** Animates the view's elevation to the given dp. */
    public static ValueAnimator animateElevation(View view, float elevationDp) {
        // Elevation is in pixels, so dp is scaled by density: 4 dp at density 2.75 gives 11 px.
        float target = elevationDp * view.getResources().getDisplayMetrics().density;
        // The "elevation" name resolves to setElevation. With one value given, the animation
        // starts from the view's current elevation.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "elevation", target);
        animator.setDuration(Animations.getDurationMillis());
        return animator;
    }

    /**
     * A selected card is shown full size, an unselected one slightly smaller; a selected content
     * (the slot's button) is opaque, an unselected one faded.
     */
    public static AnimatorSet animateSelection(View view, boolean selected, boolean isContent) {
        AnimatorSet set = new AnimatorSet();
        if (isContent) {
            // Unselected content fades to 60% alpha, and an unselected card scales to 95% on both
            // axes.
            set.play(ObjectAnimator.ofFloat(view, View.ALPHA, selected ? 1f : 0.6f));
        } else {
            float scale = selected ? 1f : 0.95f;
            set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, scale), ObjectAnimator.ofFloat(view, View.SCALE_Y, scale));
        }
        // A set's duration overrides each child's own duration.
        set.setDuration(Animations.getDurationMillis());
        return set;
    }
}
