package app.ui.buttons;

import animators.AnimatorCallback;
import coroutines.DelayKt;
import coroutines.MainDispatchers;
import dispatch.MainDispatcherHolder;
import schedulers.CoroutineDispatcher;
import schedulers.Dispatchers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.P_2;

import checks.Intrinsics;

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

    /**
     * Argument order picks the kind: (owner, view) gives 0, and (view, owner) below gives 1.
     */
    public ViewAnimatorListener(final ButtonAnimationState owner, final View view) {

        super();
        kind = 0;
        this.owner = owner;
        this.view = view;
    }

    public ViewAnimatorListener(final View view, final ButtonAnimationState owner) {

        super();
        kind = 1;
        this.view = view;
        this.owner = owner;
    }

    @Override
    public final void onAnimationStart(final Animator animation) {

        // Kind 0 does nothing on start.
        int method = kind;
        Intrinsics.checkNotNullParameter("animation", animation);
        switch (method) {
            case 0:
                break;
            default: {
                // Without a lifecycle owner for the view, the "No" answer is never logged. The
                // coroutine runs on the IO dispatcher.
                androidx.lifecycle.u_2 lifecycleOwner = P_2.f(this.view);
                if (lifecycleOwner != null) {
                    androidx.lifecycle.p_2 lifecycleScope = P_2.g(lifecycleOwner);
                    Dispatchers dispatcher = MainDispatchers.main;
                    RatingNoContinuation block = new RatingNoContinuation(2, null);
                    DelayKt.launch(lifecycleScope, CoroutineDispatcher.io, block, 2);
                }

                break;
            }
        }

    }

    @Override
    public final void onAnimationEnd(final Animator animation) {

        ButtonAnimationState outterThis = this.owner;
        View view = this.view;
        int method = kind;
        Intrinsics.checkNotNullParameter("animation", animation);
        switch (method) {
            case 0: {
                // Places the next step off screen to the right: root width plus its own width plus
                // 10. For example, root 1080 and step 1000 start at 2090, then slide to 0.
                int translation = ((ConstraintLayout) outterThis.views.rootLayout).getWidth() + 10;
                ConstraintLayout defaultView = (ConstraintLayout)(outterThis.views.metadata);
                defaultView.setTranslationX(defaultView.getWidth() + translation);
                ObjectAnimator animator = ObjectAnimator.ofFloat((View) defaultView, View.TRANSLATION_X, 0.0F);
                animator.addListener((Animator.AnimatorListener) new AnimatorCallback(5, outterThis));
                animator.setDuration(ButtonAnimationState.slideDuration);
                animator.start();
                androidx.lifecycle.u_2 lifecycleOwner = P_2.f(view);
                // Launched only when the view has a lifecycle owner; otherwise the delayed hide
                // never runs.
                if (lifecycleOwner != null) {
                    androidx.lifecycle.p_2 scope = P_2.g(lifecycleOwner);
                    Dispatchers dispatcher = MainDispatchers.main;
                    HideAfterDelayCoroutine coroutine = new HideAfterDelayCoroutine(outterThis, null);
                    DelayKt.launch(scope, MainDispatcherHolder.dispatcher, coroutine, 2);
                }

                break;
            }
            default: {
                androidx.lifecycle.u_2 lifecycleOwner = P_2.f(view);
                // Launched only when the view has a lifecycle owner; otherwise the reset never
                // runs.
                if (lifecycleOwner != null) {
                    androidx.lifecycle.p_2 scope = P_2.g(lifecycleOwner);
                    Dispatchers dispatcher = MainDispatchers.main;
                    ResetAndHideCoroutine coroutine = new ResetAndHideCoroutine(outterThis, null);
                    DelayKt.launch(scope, MainDispatcherHolder.dispatcher, coroutine, 2);
                }
            }
        }

    }
}
