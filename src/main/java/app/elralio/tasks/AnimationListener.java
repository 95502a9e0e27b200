/*
 * Reacts to an animation's lifecycle in one of two ways chosen by kind, and reads the four Object
 * fields as different types for each. Kind 0 waits for the end and then launches the floating-icon
 * remover with the coroutine scope in target, the main fragment, the image in label and the layout
 * in extra. Any other kind checks a radio button and sets a card title when the animation starts.
 * At the end it makes that button not clickable and every button in extra clickable.
 */
package app.elralio.tasks;

import android.animation.Animator;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import giulio.di.maria.elralio.ui.fragments.MainFragment;

import java.util.Arrays;

import app.timer.util.ColumnNames;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import app.binding.ModeCardBinding;

public final class AnimationListener implements Animator.AnimatorListener {
    public final int kind;
    public final Object target;
    public final Object fragment;
    public final Object label;
    public final Object extra;

    /**
     * In the non-zero kind, target is the radio button, fragment a ModeCardBinding, label the
     * title text and extra an array of radio buttons.
     */
    public AnimationListener(Object target, Object fragment, Object label, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.fragment = fragment;
        this.label = label;
        this.extra = extra;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(animation, "animation");
                return;
            default:
                Intrinsics.checkNotNullParameter(animation, "animation");
                CompoundButton target = (AppCompatRadioButton) this.target;
                Intrinsics.checkNotNullParameter(target, "<this>");
                // The button is checked and the title set at the start, so both show the new
                // choice while the animation runs.
                target.setChecked(true);
                ModeCardBinding binding = (ModeCardBinding) fragment;
                ((AppCompatTextView) binding.titleText).setText((String) label);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        switch (kind) {
            case 0:
                FrameLayout layout = (FrameLayout) extra;
                AppCompatImageView imageView = (AppCompatImageView) label;
                MainFragment main = (MainFragment) fragment;
                // Starts floatingIconRemover in the given scope once the animation has ended.
                FloatingIconRemoverKt.launchFloatingIconRemover((CoroutineScope) target, main, imageView, layout);
                return;
            default:
                // Clickability changes only in this callback; the cancel callback does nothing
                // beyond its null check.
                ColumnNames.setNotClickable((AppCompatRadioButton) target);
                AppCompatRadioButton[] buttons = (AppCompatRadioButton[]) extra;
                // Copied into a View[] of the same length so the loop works on plain views; an
                // empty array leaves nothing to change.
                View[] views = Arrays.copyOf(buttons, buttons.length);
                Intrinsics.checkNotNullParameter(views, "views");
                // the buttons become clickable again once the animation is over
                int i = views.length;
                int j = 0;
                while (j < i) {
                    views[j].setClickable(true);
                    j++;
                }
        }
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(animator, "animation");
                return;
            default:
                Intrinsics.checkNotNullParameter(animator, "animation");
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(animator, "animation");
                return;
            default:
                Intrinsics.checkNotNullParameter(animator, "animation");
        }

    }
}
