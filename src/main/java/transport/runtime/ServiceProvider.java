/*
 * Provider whose kind, fixed at construction, selects what get() builds from the held context: 0
 * gives a BackendSetup, 1 the package name, and any other value an event database. Kind 0 and the
 * database case build a new object on every call, with nothing cached.
 */
package transport.runtime;

import clock.MonotonicClock;
import clock.WallClock;

import holder.ContextHolder;

import providers.InstanceProvider;

import android.content.Context;

import storage.EventDatabase;

public final class ServiceProvider implements InstanceProvider {
    public final int kind;
    public final ContextHolder contextHolder;

    public ServiceProvider(ContextHolder contextHolder, int kind) {
        this.kind = kind;
        this.contextHolder = contextHolder;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                Context context = (Context) this.contextHolder.context;
                WallClock wallClock = new WallClock(14);
                MonotonicClock uptimeClock = new MonotonicClock(13);
                return new BackendSetup(context, wallClock, uptimeClock);
            case 1:
                String packageName = ((Context) this.contextHolder.context).getPackageName();
                if (packageName == null) {
                    // Turns a null package name into an immediate failure instead of handing null
                    // on to dependents.
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return packageName;
            default:
                Context databaseContext = (Context) this.contextHolder.context;
                Integer schemaVersion = Integer.valueOf(EventDatabase.schemaVersion);
                // Opened at the current schema version under a fixed database name.
                return new EventDatabase(schemaVersion.intValue(), databaseContext, "com.google.android.datatransport.events");
        }
    }
}
