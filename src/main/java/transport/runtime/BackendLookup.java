/*
 * Builds backends lazily by name and caches each one, so later requests for the same name return
 * the same instance; creation uses the shared setup's context and clocks.
 */
package transport.runtime;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.gms.internal.measurement.N1_2;

import java.util.HashMap;

public final class BackendLookup {
    public final HashMap backends = new HashMap();
    public final N1_2 factories;
    public final BackendSetup config;

    public BackendLookup(Context context, BackendSetup backendSetup) {
        this.factories = new N1_2(context, 8);
        this.config = backendSetup;
    }

    /**
     * Synchronized because the HashMap cache is not thread-safe, and two callers could otherwise
     * create a backend twice.
     */
    public final synchronized Backend getBackend(String name) {
        if (this.backends.containsKey(name)) {
            return (Backend) this.backends.get(name);
        }
        CctBackendFactory factory = this.factories.f(name);
        if (factory == null) {
            // Unknown names are not cached, so each later call looks them up again.
            return null;
        }
        BackendSetup backendSetup = this.config;
        Backend backend = factory.create(new BackendContext(backendSetup.context, backendSetup.wallClock, backendSetup.uptimeClock, name));
        this.backends.put(name, backend);
        return backend;
    }
}
