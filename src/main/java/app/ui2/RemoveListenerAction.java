package app.ui2;

import app.log.LogUtils;

import android.view.View;

import A4.a_2;

import o4.l_2;

public final class RemoveListenerAction implements a_2 {
    public final ScreenAwareFragment owner;
    public final View view;
    public final FirstDrawListener listener;

    public RemoveListenerAction(ScreenAwareFragment owner, View view, FirstDrawListener listener) {
        this.owner = owner;
        this.view = view;
        this.listener = listener;
    }

    @Override
    public final Object a() {
        LogUtils.v("onFirstDrawn: OnGlobalLayoutListener has been correctly removed", owner);
        // The observer is fetched again because an earlier one may no longer be alive after the
        // view is reattached.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        return l_2.a;
    }
}
