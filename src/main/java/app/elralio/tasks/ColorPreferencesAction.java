/*
 * Runs one of four color-screen actions chosen by index. It can animate the color buttons to the
 * selected item's stored colors and refresh, open the color picker for the background button,
 * clear the initialized flag, or reset the entries and refresh. Every branch returns Unit, and the
 * binding is null-checked wherever it is used because it may be null.
 */
package app.elralio.tasks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import app.preferences.UserPreferences;
import app.ui2.Animations;
import app.binding.ControlsBinding;
import app.binding.ShapeStateHolder;
import settings.AppPreferences;

import com.google.android.material.card.MaterialCardView;

import giulio.di.maria.elralio.ui.fragments.ColorPreferencesFragment;

import java.util.ArrayList;

/**
 * Actions of the color preferences screen; {@code index} selects which one runs.
 */
public final class ColorPreferencesAction implements Function0 {
	public final int index;
	public final ColorPreferencesFragment fragment;

	public ColorPreferencesAction(ColorPreferencesFragment fragment, int index) {
		this.index = index;
		this.fragment = fragment;
	}

	@Override
	public final Object invoke() {
		Unit unit = Unit.INSTANCE;
		ColorPreferencesFragment fragment = this.fragment;
		switch (index) {
			case 0: {
				ShapeStateHolder currentBinding = fragment.binding;
				// Without a binding only the animation is skipped; refreshColors and resetEntries
				// below still run.
				if (currentBinding != null) {
					// animate the color buttons to the stored colors
					AnimatorSet newState = new AnimatorSet();
					MaterialCardView backgroundButton = (MaterialCardView) currentBinding.preferencesColorsBackgroundButton;
					// Target colors are read from the selected item once, at the moment the action
					// is invoked.
					int backgroundColor = fragment.getSelectedItem().primaryColor();
					ValueAnimator valueAnimation = ValueAnimator.ofFloat(0.0F, 1.0F);
					valueAnimation.setDuration(Animations.getDurationMillis());
					ValueAnimator.AnimatorUpdateListener backgroundListener = new CardBackgroundUpdateListener(backgroundButton, backgroundColor);
					valueAnimation.addUpdateListener(backgroundListener);
					// The accent button animates together with the background only when
					// UserPreferences.isActionsShown() is true; otherwise the set plays the
					// background animator alone.
					if (UserPreferences.isActionsShown()) {
						MaterialCardView accentButton = (MaterialCardView) currentBinding.preferencesColorsAccentButton;
						int accentColor = fragment.getSelectedItem().secondaryColor();
						ValueAnimator accentAnimation = ValueAnimator.ofFloat(0.0F, 1.0F);
						accentAnimation.setDuration(Animations.getDurationMillis());
						accentAnimation.addUpdateListener(new CardBackgroundUpdateListener(accentButton, accentColor));
						newState.playTogether(valueAnimation, accentAnimation);
					} else {
						newState.play(valueAnimation);
					}
					newState.start();
				}

				// Case 0 refreshes before resetting entries, while the default branch resets
				// first.
				fragment.refreshColors();
				AppPreferences.resetEntries(fragment.entries);

				return unit;
			}
			// Only the background button's picker is opened here, and nothing happens without a
			// binding.
			case 1: {
				ShapeStateHolder currentBinding = fragment.binding;
				if (currentBinding != null) {
					MaterialCardView backgroundButton = (MaterialCardView) currentBinding.preferencesColorsBackgroundButton;
					fragment.showColorPicker(backgroundButton);
				}
				return unit;
			}
			case 2:
				fragment.initialized = false;
				return unit;
			default: {
				AppPreferences.resetEntries(fragment.entries);
				// A reset slot shows its default colours at once on the swatches and the preview.
				fragment.refreshColors();
				ArrayList entries = fragment.entries;
				ShapeStateHolder currentBinding = fragment.binding;
				// spaceOne is passed when a binding exists, and null otherwise.
				AppPreferences.bindSpacer(entries, currentBinding != null ? ((ControlsBinding) currentBinding.controls).spaceOne : null);
				return unit;
			}
		}
	}
}
