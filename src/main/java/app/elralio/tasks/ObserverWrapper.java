package app.elralio.tasks;

public final class ObserverWrapper
		implements androidx.lifecycle.D_2 {
	/**
	 * Returns the wrapped callback; all kinds hold it in the same field and differ only by cast.
	 */
	public final A4.l_2 getDelegate() {
		switch (kind) {
			case 0:
				return (ObserverCallback) delegate;
			case 1:
				return delegate;
			default:
				return (p0.j_2) delegate;
		}
	}

	public final A4.l_2 delegate;
	public final int kind;

	public ObserverWrapper(int kind, A4.l_2 delegate) {
		this.kind = kind;
		this.delegate = delegate;
	}

	@Override
	public final void a(Object value) {
		switch (kind) {
			case 0:
				((ObserverCallback) delegate).f(value);
				break;
			case 1:
				delegate.f(value);
				break;
			default:
				((p0.j_2) delegate).f(value);
				break;
		}
	}

	/**
	 * Two wrappers are equal when their callbacks are equal, whatever their kinds, so removing an
	 * observer works with a new wrapper for the same callback.
	 */
	@Override
	public final boolean equals(Object o) {
		switch (kind) {
			case 0:
				if (o instanceof androidx.lifecycle.D_2 && o instanceof ObserverWrapper) {
					return delegate.equals(((ObserverWrapper) o).getDelegate());
				}
				return false;
			case 1:
				if (o instanceof androidx.lifecycle.D_2 && o instanceof ObserverWrapper) {
					return delegate.equals(((ObserverWrapper) o).getDelegate());
				}
				return false;
			default:
				if (o instanceof androidx.lifecycle.D_2 && o instanceof ObserverWrapper) {
					return delegate.equals(((ObserverWrapper) o).getDelegate());
				}
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// Hashes by the callback alone to stay consistent with equals.
		switch (kind) {
			case 0:
				return delegate.hashCode();
			case 1:
				return delegate.hashCode();
			default:
				return delegate.hashCode();
		}
	}
}
