/*
 * The two constructors take the same types in swapped order, and that order alone sets kind: owner
 * first gives 0, view first gives 1. Kind 0 ignores the start. At the end it slides the metadata
 * panel in from the right and runs HideAfterDelayCoroutine. Kind 1 logs a "No" answer at the start
 * and runs ResetAndHideCoroutine at the end. Coroutines use the lifecycle scope found from view
 * and are skipped when the view tree has no owner.
 */
package app.ui.buttons;

import animators.AnimatorCallback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Animator listener for the rating card transitions.
 *
 * @property kind  0 = after the first step slides out, slide the next step in
 *                      and start a coroutine on the view's lifecycle scope.
 *                 1 = log a "No" answer on start and start a coroutine on the
 *                      view's lifecycle scope on end.
 */
public final class ViewAnimatorListener extends AnimatorListenerAdapter {

    public final ButtonAnimationState owner;
    public final View                 view;
    public final int                  kind;

    public ViewAnimatorListener(final ButtonAnimationState owner, final View view) {

        super();
        kind = 0;
        this.owner = owner;
        this.view = view;
    }

    /**
     * Kind 1 takes view before owner; swapping the arguments selects the other behaviour with no
     * error.
     */
    public ViewAnimatorListener(final View view, final ButtonAnimationState owner) {

        super();
        kind = 1;
        this.view = view;
        this.owner = owner;
    }

    @Override
    public final void onAnimationStart(final Animator animation) {

        int method = kind;
        Intrinsics.checkNotNullParameter(animation, "animation");
        switch (method) {
            case 0:
                break;
            default: {
                LifecycleOwner lifecycleOwner = ViewTreeLifecycleOwner.get(this.view);
                if (lifecycleOwner != null) {
                    LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(lifecycleOwner);
                    // The null completion is not kept: launch calls create with its own
                    // continuation, which builds a new instance.
                    RatingNoContinuation block = new RatingNoContinuation(2, null);
                    BuildersKt.launch(lifecycleScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, block);
                }

                break;
            }
        }

    }

    @Override
    public final void onAnimationEnd(final Animator animation) {

        ButtonAnimationState state = this.owner;
        View view = this.view;
        int method = kind;
        Intrinsics.checkNotNullParameter(animation, "animation");
        switch (method) {
            case 0: {
                // Example: a root width of 1080 gives 1090. With a metadata width of 1000, the
                // panel starts at X = 2090, wholly off to the right, and slides to 0 over
                // slideDuration.
                int translation = ((ConstraintLayout) state.views.rootLayout).getWidth() + 10;
                ConstraintLayout defaultView = (ConstraintLayout)(state.views.metadata);
                defaultView.setTranslationX(defaultView.getWidth() + translation);
                ObjectAnimator animator = ObjectAnimator.ofFloat((View) defaultView, View.TRANSLATION_X, 0.0F);
                animator.setDuration(ButtonAnimationState.slideDuration);
                animator.addListener((Animator.AnimatorListener) new AnimatorCallback(5, state));
                animator.start();
                LifecycleOwner lifecycleOwner = ViewTreeLifecycleOwner.get(view);
                if (lifecycleOwner != null) {
                    LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(lifecycleOwner);
                    // Runs on the main dispatcher and is launched right after the slide-in starts,
                    // not after it ends.
                    BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                            (coroutineScope, continuation) -> HideAfterDelayCoroutineKt.HideAfterDelayCoroutine(state, continuation));
                }

                break;
            }
            default: {
                LifecycleOwner lifecycleOwner = ViewTreeLifecycleOwner.get(view);
                if (lifecycleOwner != null) {
                    LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(lifecycleOwner);
                    // Android also calls onAnimationEnd after a cancel, so this coroutine starts
                    // whether the animation ends or is cancelled.
                    BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                            (coroutineScope, continuation) -> ResetAndHideCoroutineKt.ResetAndHideCoroutine(state, continuation));
                }
            }
        }

    }
}
