package app.ui.animation;

import android.widget.Space;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;

import giulio.di.maria.elralio.ui.views.CustomMaterialCardView;
import slots.SlotItem;

/**
 * The middle colour slot: the waiting player's colours. It is the slot that the "darker" and
 * "static player colour" switches hide (ViewTransitionRunner collapses and expands it).
 */
public final class InactiveSlot extends SlotItem {
    /**
     * "INACTIVE" is the key this slot hands to SlotItem; every InactiveSlot shares it, whatever
     * views it wraps.
     */
    public InactiveSlot(CustomMaterialCardView card, AppCompatButton content, AppCompatImageButton editButton, Space space) {
        super(card, content, editButton, space, "INACTIVE");
    }
}
