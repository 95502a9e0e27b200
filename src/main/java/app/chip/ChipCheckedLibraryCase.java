package app.chip;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

/** Library code: Material's Chip case (kind 0) moved out of the merged listener (now adapters.CheckedChangeAdapter); it stays out of the build. */
final class ChipCheckedLibraryCase {
	/**
	 * target must be a Chip, or the cast throws. The change is forwarded to the chip's own
	 * listener; with none set, the event is dropped.
	 */
	static void onCheckedChanged(Object target, CompoundButton buttonView, boolean isChecked) {
		switch (0) {
			case 0: {
				CompoundButton.OnCheckedChangeListener onCheckedChangeListener = ((Chip) target).y;
				if (onCheckedChangeListener != null) onCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
				break;
			}
		}
	}
}
