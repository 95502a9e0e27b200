/*
 * Shows panelContainer when an animation starts. When it ends, resets the mode cards so only
 * defaultRadio is checked, and hides the settings container if the selected radio was not that
 * default. Cancel and repeat do nothing, but Android still calls onAnimationEnd after a cancel, so
 * a cancelled run resets too.
 */
package app.elralio.tasks;

import android.animation.Animator;
import android.view.View;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ModeCardBinding;
import modes.ModeSelector;

import java.util.Arrays;

public final class RadioAnimationListener implements Animator.AnimatorListener {
    public final ConstraintLayout panelContainer;
    public final ModeCardBinding[] incrementViews;
    public final RadioButton defaultRadio;
    public final RadioButton selectedRadio;
    public final ConstraintLayout settingsContainer;

    public RadioAnimationListener(
            ConstraintLayout panelContainer,
            ModeCardBinding[] incrementViews,
            RadioButton defaultRadio,
            RadioButton selectedRadio,
            ConstraintLayout settingsContainer
    ) {
        this.panelContainer = panelContainer;
        this.incrementViews = incrementViews;
        this.defaultRadio = defaultRadio;
        this.selectedRadio = selectedRadio;
        this.settingsContainer = settingsContainer;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // enableCards receives a copy of the array, so it cannot replace entries in
        // incrementViews.
        ModeSelector.enableCards(Arrays.copyOf(incrementViews, incrementViews.length));
        for (ModeCardBinding option : incrementViews) {
            option.radioButton.setChecked(false);
        }

        // This radio is checked only after every card radio is cleared, so if defaultRadio is one
        // of them it stays checked.
        RadioButton radioButton = defaultRadio;
        radioButton.setChecked(true);

        // If both are the same button, the container is left as it is.
        if (!selectedRadio.equals(radioButton)) {
            ConstraintLayout constraintLayout = settingsContainer;
            constraintLayout.setAlpha(0.0f);
            constraintLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        panelContainer.setVisibility(View.VISIBLE);
    }
}
