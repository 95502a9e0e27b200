/*
 * Groups three views handed in by the caller: the root, the bottom navigation view and an
 * EventBuilder kept as ratingBinding. Nothing is looked up or changed here.
 */
package bindings;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.EventBuilder;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/** The view binding of PreferencesActivity's layout (activity_preferences). */
public final class ActivityBinding {
    public final ConstraintLayout rootView;
    public final BottomNavigationView navigationView;
    public final EventBuilder ratingBinding;

    public ActivityBinding(ConstraintLayout rootView, BottomNavigationView navigationView,
            EventBuilder ratingBinding) {
        this.rootView = rootView;
        this.navigationView = navigationView;
        this.ratingBinding = ratingBinding;
    }
}
