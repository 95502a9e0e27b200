package app.elralio.tasks;

import androidx.activity.OnBackPressedCallback;

import app.ui.DialogActionHandler;
import giulio.di.maria.elralio.ui.fragments.MainFragment;

/**
 * A back-press callback that holds a priority and a value. On the clock (MainFragment) a back
 * press asks before leaving the app.
 */
public final class CancellationHandler extends OnBackPressedCallback {
	public int priority;
	public Object result;

	public CancellationHandler(int priority, Object result) {
		super(false);
		this.priority = priority;
		this.result = result;
	}

	/**
	 * This form starts enabled, holding the screen it serves as its result.
	 */
	public CancellationHandler(Object step, int priority) {
		super(true);
		this.priority = priority;
		this.result = step;
	}

	/**
	 * Shows the exit confirmation; its OK disables this callback and presses back again.
	 */
	@Override
	public void handleOnBackPressed() {
		MainFragment fragment = (MainFragment) result;
		new MixedActionRunnable(fragment.requireActivity(), 4, new DialogActionHandler(this, 5, fragment)).invoke();
	}
}
