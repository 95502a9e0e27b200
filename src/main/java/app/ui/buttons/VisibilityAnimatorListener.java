/*
 * Wraps an animation that shows or hides addChesstimerIncrementFisherMovesContainerRoot, with
 * visible choosing the direction. Start sets the container's starting alpha. End sets its final
 * visibility and whether centralPartManualIncrement can take focus and clicks.
 */
package app.ui.buttons;

import android.animation.Animator;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.timer.util.ColumnNames;
import bindings.ChessTimerBinding;
import checks.Intrinsics;

public final class VisibilityAnimatorListener implements Animator.AnimatorListener {

    public final boolean            visible;
    public final ChessTimerBinding binding;

    public VisibilityAnimatorListener(final boolean visible, final ChessTimerBinding binding) {

        this.visible = visible;
        this.binding = binding;
    }

    @Override
    public final void onAnimationStart(final Animator animation) {
        Intrinsics.checkNotNullParameter("animation", animation);
        // Showing: the container is made visible and starts at alpha 0. Hiding: it starts at alpha
        // 1 and stays visible until the end.
        if (visible) {
            ColumnNames.setVisible((ConstraintLayout) binding.addChesstimerIncrementFisherMovesContainerRoot);
        }
        ((ConstraintLayout) binding.addChesstimerIncrementFisherMovesContainerRoot).setAlpha(visible ? 0f : 1f);
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {
        Intrinsics.checkNotNullParameter("animation", animation);
        ((AppCompatTextView) binding.centralPartManualIncrement).setFocusable(visible);
        ((AppCompatTextView) binding.centralPartManualIncrement).setClickable(visible);
        final ConstraintLayout container = (ConstraintLayout) binding.addChesstimerIncrementFisherMovesContainerRoot;
        Intrinsics.checkNotNullExpressionValue("addChesstimerIncrementFisherMovesContainerRoot", container);
        // Visibility changes only here, so a container being hidden stays on screen for the whole
        // animation.
        ColumnNames.setVisibleOrGone(container, visible);
    }

    /**
     * Nothing is needed here, because Android calls onAnimationEnd after onAnimationCancel and the
     * final state is still applied.
     */
    @Override
    public final void onAnimationCancel(final Animator animation) {
        Intrinsics.checkNotNullParameter("animation", animation);
    }

    @Override
    public final void onAnimationRepeat(final Animator animation) {
        Intrinsics.checkNotNullParameter("animation", animation);
    }

}
