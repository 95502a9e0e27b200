/*
 * Wraps a Kotlin function as a LiveData Observer that passes each new value to it. Every kind
 * behaves the same, and equality and hash code depend only on the delegate, so two wrappers around
 * one function count as the same observer whatever their kind.
 */
package app.elralio.tasks;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class ObserverWrapper
		implements Observer<Object> {
	/**
	 * Returns the wrapped callback; all kinds hold it in the same field.
	 */
	public final Function1 getDelegate() {
		switch (kind) {
			case 0:
				return delegate;
			case 1:
				return delegate;
			default:
				return delegate;
		}
	}

	public final Function1 delegate;
	public final int kind;

	/**
	 * delegate must be non-null, because onChanged, equals and hashCode all call it without a
	 * check.
	 */
	public ObserverWrapper(int kind, Function1 delegate) {
		this.kind = kind;
		this.delegate = delegate;
	}

	@Override
	public final void onChanged(Object value) {
		switch (kind) {
			case 0:
				delegate.invoke(value);
				break;
			case 1:
				delegate.invoke(value);
				break;
			default:
				delegate.invoke(value);
				break;
		}
	}

	@Override
	public final boolean equals(Object o) {
		switch (kind) {
			case 0:
				// The Observer test always holds for an ObserverWrapper; anything else, including
				// null, is unequal.
				if (o instanceof Observer && o instanceof ObserverWrapper) {
					return delegate.equals(((ObserverWrapper) o).getDelegate());
				}
				return false;
			case 1:
				if (o instanceof Observer && o instanceof ObserverWrapper) {
					return delegate.equals(((ObserverWrapper) o).getDelegate());
				}
				return false;
			default:
				if (o instanceof Observer && o instanceof ObserverWrapper) {
					return delegate.equals(((ObserverWrapper) o).getDelegate());
				}
		}
		return false;
	}

	@Override
	public final int hashCode() {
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
