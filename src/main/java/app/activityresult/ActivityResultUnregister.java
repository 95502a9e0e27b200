/*
 * T releases the key by calling registry.e(key), the same call ActivityResultObserver makes on
 * destroy.
 */
package app.activityresult;

import b.k_2;

public final class ActivityResultUnregister extends C1.g_2 {
    public final k_2 registry;
    public final String key;

    public ActivityResultUnregister(k_2 registry, String key, G2.a_2 callback) {
        this.registry = registry;
        this.key = key;
    }

    public final void T() {
        registry.e(key);
    }
}
