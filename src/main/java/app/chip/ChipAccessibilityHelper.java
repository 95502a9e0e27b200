/*
 * Exposes a chip's close icon to accessibility as virtual view 1, next to the chip itself as view
 * 0. l always lists id 0 and adds id 1 only when c() holds, the ChipDrawable in u is non-null with
 * a0 set, and x is non-null. o fills the node for each id that l listed.
 */
package app.chip;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

import java.util.ArrayList;

public final class ChipAccessibilityHelper extends X.b_2 {
	public final Chip chip;

	public ChipAccessibilityHelper(Chip chip, Chip view) {
		super(view);
		this.chip = chip;
	}

	@Override
	public final void l(ArrayList virtualViewIds) {
		virtualViewIds.add(0);
		Rect emptyBounds = Chip.M;
		Chip chip = this.chip;
		if (chip.c()) {
			ChipDrawable chipDrawable = chip.u;
			if (chipDrawable != null && chipDrawable.a0 && chip.x != null) {
				virtualViewIds.add(1);
			}
		}
	}

	@Override
	public final void o(int virtualViewId, S.f_2 node) {
		AccessibilityNodeInfo nodeInfo = node.a;
		if (virtualViewId == 1) {
			Chip chip = this.chip;
			CharSequence description = chip.getCloseIconContentDescription();
			if (description != null) {
				nodeInfo.setContentDescription(description);
			}
			else {
				CharSequence chipText = chip.getText();
				Context context = chip.getContext();
				int i = 2131951825;
				Object[] objArr = new Object[1];
				// TextUtils.isEmpty is true for null as well, so null or empty text is formatted
				// as "", and trim drops the spacing that blank text leaves.
				objArr[0] = TextUtils.isEmpty(chipText) ? "" : chipText;
				nodeInfo.setContentDescription(context.getString(i, objArr).trim());
			}
			nodeInfo.setBoundsInParent(Chip.a(chip));
			node.b(S.e_2.e);
			nodeInfo.setEnabled(chip.isEnabled());
		}
		else {
			// Any id other than 1 gets an empty description and the Chip.M bounds.
			nodeInfo.setContentDescription("");
			nodeInfo.setBoundsInParent(Chip.M);
		}
	}
}
