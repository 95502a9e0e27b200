package holder;

import kotlin.jvm.functions.Function1;

/** Holds one instance, built by the creator from the first argument it is asked with. */
public class InstanceHolder<T, A> {
    public Function1<A, T> creator;
    public volatile T instance;

    /**
     * Double-checked creation. Only the first caller to reach the lock runs creator, and arg is
     * ignored once an instance exists.
     */
    public final T getInstance(A arg) {
        // Reads the volatile field once, so an instance that is already set costs no lock.
        T value = instance;
        if (value != null) {
            return value;
        }
        synchronized (this) {
            // Checked again under the lock, so two racing callers create only one instance. A null
            // result leaves the field empty, and creator runs again on the next call.
            if (instance == null) {
                instance = creator.invoke(arg);
            }
            return instance;
        }
    }
}
