package util;

import android.view.View;

import panels.FischerMovesBinding;

/**
 * The "starting from move" row of a Fischer increment put straight into its shown or hidden state,
 * the end states of its fade (VisibilityAnimatorListener).
 */
public final class ViewHelpers {
    private ViewHelpers() {
    }

    public static void fadeTo(FischerMovesBinding panel, float alpha) {
        panel.rootView.setAlpha(alpha);
    }

    /**
     * Lets the moves field take focus and taps again once the row is shown.
     */
    public static void enableInputs(FischerMovesBinding panel) {
        panel.movesText.setFocusable(true);
        panel.movesText.setClickable(true);
    }

    /**
     * Only the visibility changes and the alpha is left as it is, so pair this with fadeTo(panel,
     * 1f) for a fully shown row.
     */
    public static void showInputs(FischerMovesBinding panel) {
        panel.rootView.setVisibility(View.VISIBLE);
    }
}
