/*
 * Lifecycle observer that links one key's callback and contract to the registry while started. On
 * start it puts a RegistryEntry into registry.e and passes the callback any value held for key in
 * registry.f, then any ActivityResult that G2.b_2.m returns for key from the bundle registry.g.
 * Stop removes the entry, and destroy calls registry.e(key); other events do nothing.
 */
package app.activityresult;

import android.os.Bundle;

import androidx.lifecycle.m_2;
import androidx.lifecycle.s_2;
import androidx.lifecycle.u_2;

import b.k_2;

public final class ActivityResultObserver implements s_2 {
    public final k_2 registry;
    public final String key;
    public final Y2.a_2 callback;
    public final e.b_2 contract;

    public ActivityResultObserver(
            k_2 registry,
            String key,
            Y2.a_2 callback,
            e.b_2 contract) {
        this.registry = registry;
        this.key = key;
        this.callback = callback;
        this.contract = contract;
    }

    @Override
    public final void a(u_2 source, m_2 event) {
        m_2 onStart = m_2.ON_START;
        String key = this.key;
        k_2 registry = this.registry;
        if (onStart == event) {
            registry.e.put(key, new RegistryEntry(callback, contract));
            if (registry.f.containsKey(key)) {
                Object parsedOutput = registry.f.get(key);
                // Removed before the callback runs, so this path delivers each held value only
                // once.
                registry.f.remove(key);
                callback.c(parsedOutput);
            }
            Bundle bundle = registry.g;
            final ActivityResult previous = (ActivityResult) G2.b_2.m(key, bundle);
            // A held raw result is removed from the bundle, then parsed through
            // contract.parseResult before the callback sees it.
            if (previous != null) {
                bundle.remove(key);
                callback.c(
                        contract.parseResult(previous.resultCode, previous.data));
            }
        } else {
            if (m_2.ON_STOP == event) {
                registry.e.remove(key);
            } else if (m_2.ON_DESTROY == event) {
                registry.e(key);
            }
        }
    }
}
