package adapters;

import kotlin.jvm.functions.Function1;

import android.widget.CompoundButton;


/**
 * kind picks the target type: 0 expects a Chip, any other value a Function1 of the checked state. A mismatched pairing
 * throws ClassCastException on the first check change.
 */
public final class CheckedChangeAdapter
		implements CompoundButton.OnCheckedChangeListener {

	public final int kind;
	public final Object target;

	public CheckedChangeAdapter(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Every kind, 0 included, takes the default branch, so target is cast to Function1 and
		// given the new checked state.
		switch (kind) {
			default: {
				((Function1) target).invoke(isChecked);
				break;
			}
		}
	}
}
