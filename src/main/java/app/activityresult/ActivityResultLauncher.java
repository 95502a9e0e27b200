/*
 * Launches a registered request: T looks up the request code stored for key in registry.b, records
 * key in registry.d_3, then calls registry.b with the code, contract and input.
 */
package app.activityresult;

import android.content.Intent;

import b.k_2;

public final class ActivityResultLauncher extends C1.g_2 {
    public final k_2 registry;
    public final String key;
    public final e.b_2 contract;

    public ActivityResultLauncher(
            k_2 registry,
            String key,
            e.b_2 contract) {
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }

    public final void T(Intent input) {
        k_2 registry = this.registry;
        String key = this.key;
        Object requestCode = registry.b.get(key);
        e.b_2 contract = this.contract;
        // A key with no stored code throws IllegalStateException, and nothing is added to d_3.
        if (requestCode == null) {
            String message = "Attempting to launch an unregistered ActivityResultLauncher with contract " + contract + " and input " + input + ". You must ensure the ActivityResultLauncher is registered before calling launch().";
            throw new IllegalStateException(message.toString());
        }
        int code = ((Number) requestCode).intValue();
        registry.d_3.add(key);
        try {
            registry.b(code, contract, input);
        } catch (Exception ex) {
            // On failure the key is taken back out of d_3 before the same exception is rethrown.
            registry.d_3.remove(key);
            throw ex;
        }
    }
}
