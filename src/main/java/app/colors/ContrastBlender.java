/*
 * Tints colors that match surfaceColor toward primaryColor, more strongly as the distance grows,
 * and can add an overlay on top. The enabled flag, three colors and the display density are read
 * from the context once, in the constructor, and blend only reads them.
 */
package app.colors;

import G2.b_2;

import android.content.Context;
import android.graphics.Color;

public final class ContrastBlender {
	public static final int OVERLAY_ALPHA;

	public final boolean enabled;
	public final int primaryColor;
	public final int overlayColor;
	public final int surfaceColor;
	public final float density;

	static {
		// Math.round(5.1...) gives 5, the value passed with overlayColor in the overlay step.
		OVERLAY_ALPHA = (int) Math.round(5.1000000000000005);
	}

	public ContrastBlender(Context context) {
		boolean enabled = b_2.z(context, 2130903472, false);
		int primaryColor = o2.a_2.q(context, 2130903471, 0);
		int overlayColor = o2.a_2.q(context, 2130903470, 0);
		int surfaceColor = o2.a_2.q(context, 2130903340, 0);
		float density = context.getResources().getDisplayMetrics().density;

		this.enabled = enabled;
		this.primaryColor = primaryColor;
		this.overlayColor = overlayColor;
		this.surfaceColor = surfaceColor;
		this.density = density;
	}

	public final int blend(
			int color,
			float distanceDp) {
		if (!enabled || J.a_2.d(color, 255) != surfaceColor) {
			return color;
		}

		// blend amount grows logarithmically with the distance in dp, capped at 1
		float alpha;
		if (!(density <= 0.0F) && !(distanceDp <= 0.0F)) {
			// Example: density 2 and distanceDp 2 give log1p(1) ≈ 0.693, so (0.693 × 4.5 + 2) /
			// 100 ≈ 0.051. A zero or negative density or distance gives 0.
			alpha = Math.min(((float) Math.log1p(distanceDp / density) * 4.5F + 2.0F) / 100.0F, 1.0F);
		} else {
			alpha = 0.0F;
		}

		int alphaComponent = Color.alpha(color);
		int blended = o2.a_2.B(J.a_2.d(color, 255), primaryColor, alpha);

		// The overlay is applied only when some tint was applied and overlayColor is non-zero; the
		// original alpha read above is passed on the last call.
		if (alpha > 0.0f && overlayColor != 0) {
			blended = J.a_2.b(J.a_2.d(overlayColor, OVERLAY_ALPHA), blended);
		}

		return J.a_2.d(blended, alphaComponent);
	}
}
