/*
 * Global-layout listener that runs onFirstDraw once, on the first layout in which the view has a
 * nonzero width and height. It then calls the Function0 in holder, which runFirstDraw in
 * ScreenAwareFragment sets to a RemoveListenerAction that unregisters this listener.
 */
package app.ui2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

import logging.Logger;

import android.view.View;
import android.view.ViewTreeObserver;

public final class FirstDrawListener
		implements ViewTreeObserver.OnGlobalLayoutListener {

	public final View view;
	public final Ref.BooleanRef firstDrawFlag;
	public final ScreenAwareFragment owner;
	public final Function0<?> onFirstDraw;
	public final Ref.ObjectRef<Object> holder;

	public FirstDrawListener(
			View view,
			Ref.BooleanRef firstDrawFlag,
			ScreenAwareFragment owner,
			Function0<?> onFirstDraw,
			Ref.ObjectRef<Object> holder) {
		this.view = view;
		this.firstDrawFlag = firstDrawFlag;
		this.owner = owner;
		this.onFirstDraw = onFirstDraw;
		this.holder = holder;
	}

	@Override
	public final void onGlobalLayout() {
		View view = this.view;
		// A layout with zero width or height is skipped, and the listener stays registered.
		if (view.getHeight() > 0 && view.getWidth() > 0) {
			Ref.BooleanRef firstDrawFlag = this.firstDrawFlag;
			// The shared flag stops a second run if another layout arrives before removal takes
			// effect.
			if (firstDrawFlag.element) {
				firstDrawFlag.element = false;
				Logger.verbose("onFirstDrawn: Running the action", owner);
				// If the action throws, removal is skipped, but the flag is already false, so the
				// action does not run again.
				onFirstDraw.invoke();
				// holder.element is read here, not kept from the constructor, because it is filled only
				// after this listener exists.
				Function0<?> removeListener = (Function0<?>) holder.element;
				removeListener.invoke();
			}
		}
	}
}
