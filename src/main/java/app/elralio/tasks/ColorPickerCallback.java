package app.elralio.tasks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.view.View;

import app.binding.CardLayoutBinding;
import app.binding.ControlsBinding;
import app.binding.ShapeStateHolder;
import prefs.AppPreferences;
import settings.ColorSettings;
import utils.AppUtils;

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
	 * Ignores a color equal to the current one or one that would repeat the first or second stored
	 * background and accent pair.
	 */
	@Override
	public final Object invoke(Object color) {
		int newColor = (Integer) color;
		ColorPreferencesFragment fragment = this.fragment;

		ColorSettings settings = fragment.getColorSettings();
		int selectedBackgroundColor = settings.getFirstPairBackground();

		// skip combinations already in use and an unchanged color
		if ((colorValue != selectedBackgroundColor || newColor != settings.getFirstPairAccent())
				&& (colorValue != settings.getSecondPairBackground() || newColor != settings.getSecondPairAccent())
				&& newColor != colorValue) {
			String hexColorComponent = o2.a_2.O(newColor);
			AppUtils.logDebug("New color: ".concat(hexColorComponent), fragment);

			// The text color is derived from the hex form of the new color so text stays readable
			// on it.
			int textColor = o2.a_2.N(o2.a_2.y(hexColorComponent));

			// The views are only touched while the fragment is added; a cleared binding still lets
			// entries rebind below.
			if (fragment.n()) {
				ShapeStateHolder currentBinding = fragment.binding;
				if (currentBinding != null) {
					int id = view.getId();
					MaterialCardView materialCardView = (MaterialCardView) currentBinding.primaryColorCard;
					int backgroundButtonId = materialCardView.getId();
					CardLayoutBinding preview = (CardLayoutBinding) currentBinding.preview;
					// The clicked view's id decides whether the background or accent changes;
					// another id changes nothing but still saves.
					if (id == backgroundButtonId) {
						C1.g_2.E(preview, newColor, textColor, fragment.getViewModel().layoutStyle, fragment.getViewModel().getLayoutMode());

						fragment.getColorSettings().setBackgroundColor(newColor);

						materialCardView.setCardBackgroundColor(newColor);
					} else {
						MaterialCardView materialCardView2 = (MaterialCardView) currentBinding.secondaryColorCard;
						if (id == materialCardView2.getId()) {
							C1.g_2.D(preview, newColor, textColor);

							fragment.getColorSettings().setAccentColor(newColor);

							materialCardView2.setCardBackgroundColor(newColor);
						}
					}

					// Settings are saved once after either change.
					fragment.getColorSettings().save();
				}

				ArrayList entries = fragment.entries;
				ShapeStateHolder latestBinding = fragment.binding;
				// Entries bind to a null container when the binding is gone.
				AppPreferences.bind(entries, latestBinding != null ? ((ControlsBinding) latestBinding.controls).spaceOne : null);
			}
		}
		return Unit.INSTANCE;
	}
}
