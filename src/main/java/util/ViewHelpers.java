package util;

import android.view.View;

import panels.PanelBinding;

/**
 * The "starting from move" row of a Fischer increment put straight into its shown or hidden state,
 * the end states of its fade (VisibilityAnimatorListener).
 */
public final class ViewHelpers {
    private ViewHelpers() {
    }

    public static void fadeTo(PanelBinding panel, float alpha) {
        panel.rootView.setAlpha(alpha);
    }

    public static void enableInputs(PanelBinding panel) {
        panel.movesText.setFocusable(true);
        panel.movesText.setClickable(true);
    }

    public static void showInputs(PanelBinding panel) {
        panel.rootView.setVisibility(View.VISIBLE);
    }
}
