/*
 * Pairs a lifecycle with a list of observers; each new container starts with an empty list.
 */
package app.activityresult;

import androidx.lifecycle.w_2;

import java.util.ArrayList;

public final class LifecycleContainer {
    public final w_2 lifecycle;
    public final ArrayList observers;

    public LifecycleContainer(w_2 lifecycle) {
        B4.h.e("lifecycle", lifecycle);
        this.lifecycle = lifecycle;
        observers = new ArrayList<>();
    }
}
