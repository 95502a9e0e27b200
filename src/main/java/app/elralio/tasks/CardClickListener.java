/*
 * Turns a function call into a click on one view of a ShapeStateHolder binding, so code can run
 * the same click handler as a tap.
 */
package app.elralio.tasks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.binding.ShapeStateHolder;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Forwards a click to a card or switch of the color preferences binding; {@code index} selects which.
 */
public final class CardClickListener implements Function1 {
	public final int index;
	public final ShapeStateHolder binding;

	public CardClickListener(
			ShapeStateHolder binding,
			int index) {
		this.index = index;
		this.binding = binding;
	}

	@Override
	public final Object invoke(Object it) {
		// Cases 1 to 3 all click the accent button; 0 and any other index click the background
		// button; 4 and 5 click the first and second switch. The argument is ignored and Unit is
		// always returned.
		switch (index) {
			case 0:
				((MaterialCardView) binding.preferencesColorsBackgroundButton).performClick();
				return Unit.INSTANCE;
			case 1:
				((MaterialCardView) binding.preferencesColorsAccentButton).performClick();
				return Unit.INSTANCE;
			case 2:
				((MaterialCardView) binding.preferencesColorsAccentButton).performClick();
				return Unit.INSTANCE;
			case 3:
				((MaterialCardView) binding.preferencesColorsAccentButton).performClick();
				return Unit.INSTANCE;
			case 4:
				((SwitchMaterial) binding.firstSwitch).performClick();
				return Unit.INSTANCE;
			case 5:
				((SwitchMaterial) binding.secondSwitch).performClick();
				return Unit.INSTANCE;
			default:
				((MaterialCardView) binding.preferencesColorsBackgroundButton).performClick();
				return Unit.INSTANCE;
		}
	}
}
