package app.elralio.tasks;

import android.view.animation.Animation;

/**
 * {@link Animation} listener that forwards start and end to optional callbacks.
 */
public final class AnimationCallbacks implements Animation.AnimationListener {
	/**
	 * Either callback may be null, in which case that event is ignored; repeats are never
	 * forwarded.
	 */
	public final A4.l_2 startCallback;
	public final A4.l_2 endCallback;

	public AnimationCallbacks(
			A4.l_2 startCallback,
			A4.l_2 endCallback) {
		this.startCallback = startCallback;
		this.endCallback = endCallback;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		if (endCallback != null) endCallback.f(animation);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		if (startCallback != null) startCallback.f(animation);
	}
}
