package app.binding;

import android.widget.Space;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;

import giulio.di.maria.elralio.ui.views.CustomMaterialCardView;

/**
 * Holds three cards, each with a text button and an image button, plus four spacers.
 */
public final class ControlsBinding {
    public final CustomMaterialCardView firstCard;

    public final CustomMaterialCardView thirdCard;

    public final CustomMaterialCardView secondCard;

    public final AppCompatButton firstButton;

    public final AppCompatButton thirdButton;

    public final AppCompatButton secondButton;

    public final AppCompatImageButton firstIcon;

    public final AppCompatImageButton thirdIcon;

    public final AppCompatImageButton secondIcon;

    public final Space leadingSpace;

    public final Space secondSpace;

    public final Space firstSpace;

    public final Space thirdSpace;

    /**
     * The order of arguments differs from the field order: each card is followed by its button,
     * then the image buttons, then the spacers.
     */
    public ControlsBinding(
            CustomMaterialCardView firstCard,
            AppCompatButton firstButton,
            CustomMaterialCardView secondCard,
            AppCompatButton secondButton,
            CustomMaterialCardView thirdCard,
            AppCompatButton thirdButton,
            AppCompatImageButton firstIcon,
            AppCompatImageButton secondIcon,
            AppCompatImageButton thirdIcon, Space leadingSpace, Space firstSpace, Space secondSpace, Space thirdSpace) {
        // Fields are assigned by name, so the mismatch between field order and argument order has
        // no effect.
        this.firstCard = firstCard;
        this.thirdCard = thirdCard;
        this.secondCard = secondCard;
        this.firstButton = firstButton;
        this.thirdButton = thirdButton;
        this.secondButton = secondButton;
        this.firstIcon = firstIcon;
        this.thirdIcon = thirdIcon;
        this.secondIcon = secondIcon;
        this.leadingSpace = leadingSpace;
        this.firstSpace = firstSpace;
        this.secondSpace = secondSpace;
        this.thirdSpace = thirdSpace;
    }
}
