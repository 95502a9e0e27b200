package app.ui2;

import android.view.animation.Animation;

import app.anim.AnimationValueFactory;

import o4.i_2;

public abstract class Animations {

	/**
	 * The int given to each factory decides what it builds. The getters below cast the result, so
	 * the value must be an Animation or a Number to match.
	 */
	public static final i_2 durationMillis = new i_2(new AnimationValueFactory(1));
	public static final i_2 enterAnimation = new i_2(new AnimationValueFactory(2));
	public static final i_2 exitAnimation = new i_2(new AnimationValueFactory(3));

	public static Animation getEnterAnimation() {
		Object value = enterAnimation.getValue();
		B4.h.d(
				"getValue(...)",
				value
		);
		return (Animation) value;
	}

	public static Animation getExitAnimation() {
		Object value = exitAnimation.getValue();
		B4.h.d(
				"getValue(...)",
				value
		);
		return (Animation) value;
	}

	public static long getDurationMillis() {
		// Any Number the factory returns is accepted and widened to long.
		return ((Number) durationMillis.getValue()).longValue();
	}
}
