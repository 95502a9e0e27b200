/*
 * Font-loading callback whose target depends on kind: 0 means a Chip, any other value a j_2. For a
 * chip, a loaded typeface re-applies the text and then relayouts and redraws. A failure does
 * nothing for a chip. For other kinds, both a failure and an asynchronous success set e and call
 * a() on what f.get() returns, if that is non-null.
 */
package app.chip;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

import g2.i_2;
import g2.j_2;

public final class ChipTypefaceCallback extends U0.f_2 {

	public final int kind;
	public final Object target;

	public ChipTypefaceCallback(int kind, Object target) {
		super();
		this.kind = kind;
		this.target = target;
	}

	private final void ignoreFontFailure(int reason) {}

	@Override
	public final void v(int reason) {
		switch (kind) {
			case 0: {
				break;
			}
			default: {
				j_2 resourcesLoader = (j_2) target;
				resourcesLoader.e = true;
				i_2 callbackWeakReference = (i_2) resourcesLoader.f.get();
				if (callbackWeakReference != null) callbackWeakReference.a();
				break;
			}
		}
	}

	@Override
	public final void w(Typeface typeface, boolean fontResolvedSynchronously) {
		switch (kind) {
			case 0: {
				Chip chip = (Chip) target;
				ChipDrawable chipDrawable = chip.u;
				// Re-setting the text makes it measure with the new typeface; when S0 is set, the
				// drawable's U is used instead of the current text.
				chip.setText(chipDrawable.S0 ? chipDrawable.U : chip.getText());
				chip.requestLayout();
				chip.invalidate();
				break;
			}
			default: {
				// A font resolved synchronously skips the notification.
				if (!fontResolvedSynchronously) {
					j_2 resourcesLoader = (j_2) target;
					resourcesLoader.e = true;
					i_2 callbackWeakReference = (i_2) resourcesLoader.f.get();
					if (callbackWeakReference != null) callbackWeakReference.a();
				}
				break;
			}
		}
	}
}
