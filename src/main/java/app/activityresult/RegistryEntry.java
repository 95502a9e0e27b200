/*
 * Pairs a callback with a contract; ActivityResultObserver stores one per key when started.
 */
package app.activityresult;

public final class RegistryEntry {
    public final d.b_2 callback;
    public final G2.a_2 contract;

    public RegistryEntry(d.b_2 callback, G2.a_2 contract) {
        this.callback = callback;
        this.contract = contract;
    }
}
