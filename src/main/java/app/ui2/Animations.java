/*
 * Holds three values built by AnimationValueFactory with kinds 1 to 3. Each value is created on
 * first access and reused after that, so every call to showAnimation or hideAnimation returns the
 * same Animation instance.
 */
package app.ui2;

import android.view.animation.Animation;

import app.anim.AnimationValueFactory;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class Animations {

	public static final Lazy<Object> durationMillis = LazyKt.lazy(new AnimationValueFactory(1));
	public static final Lazy<Object> enterAnimation = LazyKt.lazy(new AnimationValueFactory(2));
	public static final Lazy<Object> exitAnimation = LazyKt.lazy(new AnimationValueFactory(3));

	public static Animation showAnimation() {
		Object value = enterAnimation.getValue();
		// Throws if the factory produced null.
		Intrinsics.checkNotNullExpressionValue(
				value,
				"getValue(...)"
		);
		return (Animation) value;
	}

	public static Animation hideAnimation() {
		Object value = exitAnimation.getValue();
		Intrinsics.checkNotNullExpressionValue(
				value,
				"getValue(...)"
		);
		return (Animation) value;
	}

	public static long getDurationMillis() {
		// A value that is not a Number throws ClassCastException.
		return ((Number) durationMillis.getValue()).longValue();
	}
}
