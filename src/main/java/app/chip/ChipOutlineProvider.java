/*
 * Gives a chip view the outline of its ChipDrawable so shadows and clipping follow the drawable's
 * shape. With no drawable, the outline is made fully transparent.
 */
package app.chip;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

public final class ChipOutlineProvider extends ViewOutlineProvider {
	public final Chip chip;

	public ChipOutlineProvider(Chip chip) {
		super();
		this.chip = chip;
	}

	@Override
	public final void getOutline(View view, Outline outline) {
		ChipDrawable chipDrawable = chip.u;
		if (chipDrawable != null) {
			chipDrawable.getOutline(outline);
		}
		else {
			outline.setAlpha(0.0f);
		}
	}
}
