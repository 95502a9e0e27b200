/*
 * Unregisters a FirstDrawListener from its view and logs that it did so.
 */
package app.ui2;

import logging.Logger;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public final class RemoveListenerAction implements Function0<Unit> {
    public final ScreenAwareFragment owner;
    public final View view;
    public final FirstDrawListener listener;

    public RemoveListenerAction(ScreenAwareFragment owner, View view, FirstDrawListener listener) {
        this.owner = owner;
        this.view = view;
        this.listener = listener;
    }

    @Override
    public final Unit invoke() {
        Logger.verbose("onFirstDrawn: OnGlobalLayoutListener has been correctly removed", owner);
        // The observer is fetched at call time, not stored; a ViewTreeObserver that is no longer
        // alive throws on removal.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        return Unit.INSTANCE;
    }
}
