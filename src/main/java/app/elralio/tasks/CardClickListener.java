package app.elralio.tasks;

import app.binding.ShapeStateHolder;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Forwards a click to a card or switch of the color preferences binding; {@code index} selects which.
 */
public final class CardClickListener implements A4.l_2 {
	public final int index;
	public final ShapeStateHolder binding;

	public CardClickListener(
			ShapeStateHolder binding,
			int index) {
		this.index = index;
		this.binding = binding;
	}

	/**
	 * Indices 1 to 3 all click the accent card and 4 and 5 the edge switches; 0 and any other
	 * index click the background card.
	 */
	@Override
	public final Object f(Object it) {
		switch (index) {
			case 0:
				((MaterialCardView) binding.preferencesColorsBackgroundButton).performClick();
				return o4.l_2.a;
			case 1:
				((MaterialCardView) binding.bottomLeftSize).performClick();
				return o4.l_2.a;
			case 2:
				((MaterialCardView) binding.bottomLeftSize).performClick();
				return o4.l_2.a;
			case 3:
				((MaterialCardView) binding.bottomLeftSize).performClick();
				return o4.l_2.a;
			case 4:
				((SwitchMaterial) binding.rightEdge).performClick();
				return o4.l_2.a;
			case 5:
				((SwitchMaterial) binding.leftEdge).performClick();
				return o4.l_2.a;
			default:
				((MaterialCardView) binding.preferencesColorsBackgroundButton).performClick();
				return o4.l_2.a;
		}
	}
}
