package app.elralio.tasks;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The library part of CancellationHandler, kept out of the build: a copy of androidx.activity's
 * OnBackPressedCallback (enabled flag, cancellables, enabled-changed callback, remove()), which
 * CancellationHandler now extends.
 */
public abstract class CancellationHandlerLibrary {
	/**
	 * Copy-on-write lets cancelAll iterate while cancellables are added or removed.
	 */
	public final CopyOnWriteArrayList cancellables;
	public boolean cancelled;
	public B4.g_2 onCancel;

	public CancellationHandlerLibrary(boolean cancelled) {
		this.cancelled = cancelled;
		this.cancellables = new CopyOnWriteArrayList();
	}

	/**
	 * The loop iterates a snapshot of the list, so cancellables added during the loop are not
	 * cancelled in this pass.
	 */
	public final void cancelAll() {
		Iterator iterator = cancellables.iterator();
		while (iterator.hasNext()) {
			b.b_2 cancellable = (b.b_2) iterator.next();
			cancellable.cancel();
		}
	}
}
