/*
 * Holds typed references to the three custom material cards, three buttons, three image buttons
 * and four Space views of a controls layout. It has no lookup method: whoever builds it finds the
 * views and passes them in, and the constructor stores each one unchecked.
 */
package app.binding;

import android.widget.Space;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;

import giulio.di.maria.elralio.ui.views.CustomMaterialCardView;

public final class ControlsBinding {
    public final CustomMaterialCardView cardOne;

    public final CustomMaterialCardView cardThree;

    public final CustomMaterialCardView cardTwo;

    public final AppCompatButton buttonOne;

    public final AppCompatButton buttonThree;

    public final AppCompatButton buttonTwo;

    public final AppCompatImageButton iconOne;

    public final AppCompatImageButton iconThree;

    public final AppCompatImageButton iconTwo;

    public final Space spaceOne;

    public final Space spaceThree;

    public final Space spaceTwo;

    public final Space spaceFour;

    /**
     * Parameters come as card-and-button pairs for one, two and three, then the three icons and
     * four spaces. This order differs from the field declarations, so callers must follow this
     * list.
     */
    public ControlsBinding(
            CustomMaterialCardView cardOne,
            AppCompatButton buttonOne,
            CustomMaterialCardView cardTwo,
            AppCompatButton buttonTwo,
            CustomMaterialCardView cardThree,
            AppCompatButton buttonThree,
            AppCompatImageButton iconOne,
            AppCompatImageButton iconTwo,
            AppCompatImageButton iconThree, Space spaceOne, Space spaceTwo, Space spaceThree, Space spaceFour) {
        this.cardOne = cardOne;
        this.cardThree = cardThree;
        this.cardTwo = cardTwo;
        this.buttonOne = buttonOne;
        this.buttonThree = buttonThree;
        this.buttonTwo = buttonTwo;
        this.iconOne = iconOne;
        this.iconThree = iconThree;
        this.iconTwo = iconTwo;
        this.spaceOne = spaceOne;
        this.spaceTwo = spaceTwo;
        this.spaceThree = spaceThree;
        this.spaceFour = spaceFour;
    }
}
