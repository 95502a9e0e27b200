package app.elralio.tasks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.view.View;

import app.binding.CardLayoutBinding;
import app.binding.ControlsBinding;
import app.binding.ShapeStateHolder;
import cards.CardStyler;
import logging.Logger;
import settings.AppPreferences;
import slots.SlotItem;

import com.google.android.material.card.MaterialCardView;

import giulio.di.maria.elralio.ui.fragments.ColorPreferencesFragment;

import java.util.ArrayList;

/**
 * Applies a color picked for one of the color buttons and stores it.
 */
public final class ColorPickerCallback implements Function1 {
	public final ColorPreferencesFragment fragment;
	public final int colorValue;
	public final View view;

	public ColorPickerCallback(
			ColorPreferencesFragment fragment,
			int colorValue,
			View view) {
		this.fragment = fragment;
		this.colorValue = colorValue;
		this.view = view;
	}

	/**
	 * Ignores a color equal to the current one or one that would give the background the accent's
	 * color (or the accent the background's).
	 */
	@Override
	public final Object invoke(Object color) {
		int newColor = (Integer) color;
		ColorPreferencesFragment fragment = this.fragment;

		SlotItem settings = fragment.getSelectedItem();
		int selectedBackgroundColor = settings.primaryColor();

		// skip combinations already in use and an unchanged color
		if ((colorValue != selectedBackgroundColor || newColor != settings.secondaryColor())
				&& (colorValue != settings.secondaryColor() || newColor != settings.primaryColor())
				&& newColor != colorValue) {
			String hexColorComponent = Integer.toHexString(newColor);
			Logger.debug("New color: ".concat(hexColorComponent), fragment);

			// The text color is the contrast of the new color so text stays readable
			// on it.
			int textColor = utils.ColorUtils.resolveColor(utils.ColorUtils.opaque(newColor));

			// The views are only touched while the fragment is added; a cleared binding still lets
			// entries rebind below.
			if (fragment.isAdded()) {
				ShapeStateHolder currentBinding = fragment.binding;
				if (currentBinding != null) {
					int id = view.getId();
					MaterialCardView backgroundButton = (MaterialCardView) currentBinding.preferencesColorsBackgroundButton;
					int backgroundButtonId = backgroundButton.getId();
					CardLayoutBinding preview = (CardLayoutBinding) currentBinding.preview;
					// The clicked view's id decides whether the background or accent changes;
					// another id changes nothing but still saves.
					if (id == backgroundButtonId) {
						CardStyler.styleCard(preview, newColor, textColor, fragment.getViewModel().selectedTimer, fragment.getViewModel().getPlayerOneTimer());

						fragment.getSelectedItem().setMainColor(newColor);

						backgroundButton.setCardBackgroundColor(newColor);
					} else {
						MaterialCardView accentButton = (MaterialCardView) currentBinding.preferencesColorsAccentButton;
						if (id == accentButton.getId()) {
							CardStyler.styleButtons(preview, newColor, textColor);

							fragment.getSelectedItem().setAccentColor(newColor);

							accentButton.setCardBackgroundColor(newColor);
						}
					}

					// Settings are saved once after either change.
					fragment.getSelectedItem().save();
				}

				ArrayList entries = fragment.entries;
				ShapeStateHolder latestBinding = fragment.binding;
				// Entries bind to a null container when the binding is gone.
				AppPreferences.bindSpacer(entries, latestBinding != null ? ((ControlsBinding) latestBinding.controls).spaceOne : null);
			}
		}
		return Unit.INSTANCE;
	}
}
