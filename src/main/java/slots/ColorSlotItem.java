package slots;

import android.widget.Space;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;

import giulio.di.maria.elralio.ui.views.CustomMaterialCardView;

/** An outer colour slot: index 0 is the active player's colours, 1 the loser's. */
public final class ColorSlotItem extends SlotItem {
    public ColorSlotItem(CustomMaterialCardView card, AppCompatButton content, AppCompatImageButton editButton, Space space, int index) {
        // Any index other than 0 gives LOSER, so this class never builds the INACTIVE slot.
        super(card, content, editButton, space, index == 0 ? "ACTIVE" : "LOSER");
    }
}
