package app.chip;

import A4.l_2;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

/**
 * kind picks the target type: 0 expects a Chip, any other value an l_2. A mismatched pairing
 * throws ClassCastException on the first check change.
 */
public final class ChipCheckedListener
		implements CompoundButton.OnCheckedChangeListener {

	public final int kind;
	public final Object target;

	public ChipCheckedListener(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (kind) {
			case 0: {
				CompoundButton.OnCheckedChangeListener onCheckedChangeListener = ((Chip) target).y;
				if (onCheckedChangeListener != null) onCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
				break;
			}
			default: {
				((l_2) target).f(isChecked);
				break;
			}
		}
	}
}
