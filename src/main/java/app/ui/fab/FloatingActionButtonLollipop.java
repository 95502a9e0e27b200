/*
 * Sets a floating action button's elevation, shadow padding and background on top of
 * FloatingActionButtonImpl, reading and writing its fields. On API 21 exactly, elevation and
 * translationZ are set directly in onStateChanged. On other levels, setElevations may install a
 * StateListAnimator that animates them for each view state. getPadding and requiresShadowPadding
 * share one rule for padding a small button up to minSize. createBackground builds the shape, an
 * optional border layer and a ripple, and stores them in contentBackground.
 */
package app.ui.fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Preconditions;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ripple.RippleUtils;
import shadow.ShadowDelegate;
import themes.AppPreferences;

public final class FloatingActionButtonLollipop extends FloatingActionButtonImpl {

  /**
   * This is the animator this class last installed, and it is null at first. setElevations
   * rebuilds only while the view still holds this same instance, so an animator put on the view
   * elsewhere is left alone.
   */
  public StateListAnimator stateListAnimator;

  @Override
  public final float getElevation() {
    return view.getElevation();
  }

  public FloatingActionButtonLollipop(FloatingActionButton view, ShadowDelegate shadowViewDelegate) {

    super(view, shadowViewDelegate);
  }

  @Override
  public final void setElevations(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {

    // API 21 gets no StateListAnimator; only the drawable state is refreshed.
    if (Build.VERSION.SDK_INT == 21) {
      view.refreshDrawableState();
    } else {
      StateListAnimator stateListAnimator = view.getStateListAnimator();

      if (stateListAnimator == this.stateListAnimator) {
        StateListAnimator newStateListAnimator = new StateListAnimator();

        // A StateListAnimator runs the first entry whose state set matches. That is why pressed,
        // focused and hovered are added before the default and disabled entries.
        newStateListAnimator.addState(
            PRESSED_ENABLED_STATE_SET,
            createElevationAnimatorSet(elevation, pressedTranslationZ)
        );

        newStateListAnimator.addState(
            FOCUSED_ENABLED_STATE_SET,
            createElevationAnimatorSet(elevation, hoveredFocusedTranslationZ)
        );

        newStateListAnimator.addState(
            HOVERED_ENABLED_STATE_SET,
            createElevationAnimatorSet(elevation, hoveredFocusedTranslationZ)
        );

        newStateListAnimator.addState(
            HOVERED_FOCUSED_ENABLED_STATE_SET,
            createElevationAnimatorSet(elevation, hoveredFocusedTranslationZ)
        );

        AnimatorSet defaultAnimatorSet = new AnimatorSet();

        List<Animator> animatorList = new ArrayList<>();
        // The default set plays in order. First the elevation jumps at once. On API 22 to 24,
        // translationZ then animates to its own current value for 100 ms, which holds it still.
        // Last it drops to 0 over 100 ms. Example on API 23 with Z at 6: a 0 ms jump, 100 ms held
        // at 6, then 100 ms down to 0.
        animatorList.add(ObjectAnimator.ofFloat(view, "elevation", elevation).setDuration(0));

        if (Build.VERSION.SDK_INT >= 22 && Build.VERSION.SDK_INT <= 24) {
          animatorList.add(ObjectAnimator.ofFloat(view,
                                                  View.TRANSLATION_Z,
                                                  view.getTranslationZ()
                                           )
                                           .setDuration(100));
        }

        animatorList.add(ObjectAnimator.ofFloat(view,
                                                View.TRANSLATION_Z,
                                                0f
                                         )
                                         .setDuration(100));

        defaultAnimatorSet.playSequentially(animatorList.toArray(new Animator[0]));
        defaultAnimatorSet.setInterpolator(INTERPOLATOR);

        newStateListAnimator.addState(DEFAULT_STATE_SET, defaultAnimatorSet);

        newStateListAnimator.addState(
            DISABLED_STATE_SET,
            createElevationAnimatorSet(0f, 0f)
        );

        // Stored before installing, so the identity check on the next call finds this instance.
        this.stateListAnimator = newStateListAnimator;
        view.setStateListAnimator(newStateListAnimator);
      }
    }

    if (requiresShadowPadding()) {
      updateShadowState();
    }
  }

  @Override
  public final void onElevationsChanged() {

    updateShadowState();
  }

  @Override
  public final void setRippleColor(@Nullable ColorStateList rippleColor) {

    // A platform RippleDrawable gets the cleaned colour in place; any other ripple is left to the
    // base class.
    if (rippleDrawable instanceof RippleDrawable) {
      ((RippleDrawable) rippleDrawable).setColor(RippleUtils.sanitizeRippleColor(rippleColor));
    } else {
      super.setRippleColor(rippleColor);
    }
  }

  /**
   * Both animators start together: elevation jumps in 0 ms while translationZ animates over 100 ms
   * with INTERPOLATOR.
   */
  public final AnimatorSet createElevationAnimatorSet(float elevation, float translationZ) {

    AnimatorSet animatorSet = new AnimatorSet();
    Animator      elevation1 = ObjectAnimator.ofFloat(view, "elevation", elevation).setDuration(0);
    Animator      translationZ1 = ObjectAnimator.ofFloat(view,
                                                   View.TRANSLATION_Z,
                                                   translationZ
                                            )
                                            .setDuration(100);

    animatorSet.play(elevation1).with(translationZ1);
    animatorSet.setInterpolator(INTERPOLATOR);

    return animatorSet;
  }

  @Override
  public final void onCompatShadowChanged() {
  }

  @Override
  public final void onDrawableStateChanged() {
  }

  @Override
  public final void onStateChanged(final int[] state) {

    // Only API 21 acts here. Pressed is checked first, so a button that is both pressed and
    // focused gets pressedZ. A disabled button gets an elevation and a Z of 0.
    if (Build.VERSION.SDK_INT == 21) {
      if (view.isEnabled()) {
        view.setElevation(elevation);
        if (view.isPressed()) {
          view.setTranslationZ(pressedZ);
        } else if (view.isFocused() || view.isHovered()) {
          view.setTranslationZ(hoveredZ);
        } else {
          view.setTranslationZ(0f);
        }
      } else {
        view.setElevation(0f);
        view.setTranslationZ(0f);
      }
    }
  }

  @Override
  public final void getPadding(@NonNull final Rect rect) {

    // When A on the delegate's button is true, the base padding applies. Otherwise padding is zero
    // unless addPadding is set and the size is under minSize.
    if (((FloatingActionButton) shadowViewDelegate.fab).A) {
      super.getPadding(rect);
    } else {
      if (!addPadding || view.getSizeDimension() >= minSize) {
        rect.set(0, 0, 0, 0);
      } else {
        // Pad evenly so the button reaches the minimum size
        final int padding = (minSize - view.getSizeDimension()) / 2;
        // Example: minSize 48 and size 40 give 4 per side, and 40 + 8 = 48. A difference of 7
        // gives 3, so integer division leaves the padded size at 46.
        rect.set(padding, padding, padding, padding);
      }
    }
  }

  @Override
  public final boolean requiresShadowPadding() {

    // Mirrors getPadding: it is true under A, or when a button smaller than minSize is padded.
    // setElevations uses it to decide on updateShadowState.
    return ((FloatingActionButton) shadowViewDelegate.fab).A
               || (addPadding
                           && view.getSizeDimension() < minSize);
  }


  @Override
  public final void createBackground(final ColorStateList tint,
                        final PorterDuff.Mode tintMode,
                        final ColorStateList rippleColor,
                        final int borderWidth
  ) {

    // shapeAppearance must be set before this call, because Preconditions.checkNotNull throws on
    // null. A null tintMode keeps the drawable's default mode.
    shapeDrawable = new FloatingShapeDrawable(Preconditions.checkNotNull(shapeAppearance));
    shapeDrawable.setTintList(tint);
    if (tintMode != null) {
      shapeDrawable.setTintMode(tintMode);
    }

    shapeDrawable.initializeElevationOverlay(view.getContext());

    // We now setup the border drawable
    Drawable contentBackground;

    // A border is built only for a width above 0. Zero or less leaves borderDrawable null and the
    // shape alone as the content.
    if (borderWidth > 0) {
      final Context       context             = view.getContext();
      CircularBorderDrawable circularBorderDrawable =
              new CircularBorderDrawable(Objects.requireNonNull(shapeAppearance));

      final int topOuterStrokeColor = AppPreferences.getColor(context, 2131034218);
      final int topInnerStrokeColor = AppPreferences.getColor(context, 2131034217);
      final int bottomInnerStrokeColor = AppPreferences.getColor(context, 2131034215);
      final int bottomOuterStrokeColor = AppPreferences.getColor(context, 2131034216);

      circularBorderDrawable.topOuterStrokeColor = topOuterStrokeColor;
      circularBorderDrawable.topInnerStrokeColor = topInnerStrokeColor;
      circularBorderDrawable.bottomInnerStrokeColor = bottomInnerStrokeColor;
      circularBorderDrawable.bottomOuterStrokeColor = bottomOuterStrokeColor;

      final float width = borderWidth;
      // A new width sets the paint stroke to width × 1.3333, so 3 gives about 4.0, and marks the
      // shader for rebuild. An equal width skips the redraw.
      if (circularBorderDrawable.borderWidth != width) {
        circularBorderDrawable.borderWidth = width;
        circularBorderDrawable.paint.setStrokeWidth(width * 1.3333F);
        circularBorderDrawable.invalidateShader = true;
        circularBorderDrawable.invalidateSelf();
      }

      // The current tint is resolved for the drawable's present state, keeping the previous colour
      // when none matches. A null tint leaves it unchanged.
      if (tint != null) {
        circularBorderDrawable.currentBorderTintColor =
                tint.getColorForState(circularBorderDrawable.getState(), circularBorderDrawable.currentBorderTintColor);
      }
      circularBorderDrawable.borderTint = tint;
      circularBorderDrawable.invalidateShader = true;
      circularBorderDrawable.invalidateSelf();

      borderDrawable = circularBorderDrawable;

      // Now we create a LayerDrawable with our border and the shape
      final Drawable[] layers = {
              Preconditions.checkNotNull(borderDrawable),
              Preconditions.checkNotNull(shapeDrawable)
      };
      // LayerDrawable draws layers in array order, so the border sits below the shape.
      contentBackground = new LayerDrawable(layers);
    } else {
      borderDrawable = null;
      contentBackground = shapeDrawable;
    }

    // Wrap the content in a ripple
    rippleDrawable =
            new RippleDrawable(RippleUtils.sanitizeRippleColor(rippleColor), contentBackground, null);
    // contentBackground ends up holding the ripple, which wraps either the border with the shape
    // or the shape alone. setRippleColor later recolours this same instance.
    this.contentBackground = rippleDrawable;
  }
}
