package app.elralio.tasks;

import androidx.activity.OnBackPressedCallback;

import app.ui.DialogActionHandler;
import giulio.di.maria.elralio.ui.fragments.MainFragment;

/**
 * Holds a priority and a value together with cancellables that are cancelled together.
 * A back-press callback: on the clock (MainFragment) a back press asks before leaving the app.
 */
public final class CancellationHandler extends OnBackPressedCallback {
	public int priority;
	public Object result;

	/**
	 * cancelled is OnBackPressedCallback's enabled flag: true lets this callback take back presses.
	 */
	public CancellationHandler(boolean cancelled) {
		super(cancelled);
	}

	public CancellationHandler(int priority, Object result) {
		this(false);
		this.priority = priority;
		this.result = result;
	}

	/**
	 * This form starts enabled, holding the screen it serves as its result.
	 */
	public CancellationHandler(Object step, int priority) {
		this(true);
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
