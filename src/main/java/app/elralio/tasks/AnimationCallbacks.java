/*
 * Lets two optional Kotlin functions stand in for an Animation listener's start and end hooks.
 */
package app.elralio.tasks;

import android.view.animation.Animation;

import kotlin.jvm.functions.Function1;

/**
 * {@link Animation} listener that forwards start and end to optional callbacks.
 */
public final class AnimationCallbacks implements Animation.AnimationListener {
	public final Function1<? super Animation, ?> startCallback;
	public final Function1<? super Animation, ?> endCallback;

	public AnimationCallbacks(
			Function1<? super Animation, ?> startCallback,
			Function1<? super Animation, ?> endCallback) {
		this.startCallback = startCallback;
		this.endCallback = endCallback;
	}

	/**
	 * A null callback drops that event, and a callback's return value is ignored; repeat events
	 * never reach either callback.
	 */
	@Override
	public final void onAnimationEnd(Animation animation) {
		if (endCallback != null) endCallback.invoke(animation);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		if (startCallback != null) startCallback.invoke(animation);
	}
}
