package app.elralio.tasks;

import animation.AnimationStep;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds a priority and a value together with cancellables that are cancelled together.
 */
public final class CancellationHandler {
	/**
	 * Copy-on-write lets cancelAll iterate while cancellables are added or removed.
	 */
	public final CopyOnWriteArrayList cancellables;
	public boolean cancelled;
	public int priority;
	public Object result;
	public B4.g_2 onCancel;

	public CancellationHandler(boolean cancelled) {
		this.cancelled = cancelled;
		this.cancellables = new CopyOnWriteArrayList();
	}

	public CancellationHandler(int priority, Object result) {
		this(false);
		this.priority = priority;
		this.result = result;
	}

	/**
	 * This form starts already cancelled, holding an animation step as its result.
	 */
	public CancellationHandler(AnimationStep step, int priority) {
		this(true);
		this.priority = priority;
		this.result = step;
	}

	public final void cancelAll() {
		Iterator iterator = cancellables.iterator();
		while (iterator.hasNext()) {
			b.b_2 cancellable = (b.b_2) iterator.next();
			cancellable.cancel();
		}
	}
}
