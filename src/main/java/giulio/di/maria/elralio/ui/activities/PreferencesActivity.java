/*
 * Preferences screen that binds its layout by hand, optionally draws edge to edge, and links the
 * bottom navigation to the navigation host. onCreate must succeed before onStart, because onStart
 * reads the binding built there and otherwise throws. On each start it shows or hides the rating
 * section and attaches the navigation listeners. finish replays the pop animations that the
 * navigator stored in the launching intent.
 */
package giulio.di.maria.elralio.ui.activities;

import giulio.di.maria.elralio.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

import androidx.navigation.ui.NavigationUI;

import app.timer.util.ColumnNames;

import app.binding.EventBuilder;

import app.timers.viewmodel.TimersViewModel;

import app.ui.buttons.ButtonAnimationState;

import app.media.ResourceIds;

import bindings.ActivityBinding;

import logging.Logger;

import base.BaseActivity;

import display.EdgeToEdge;

import rating.RatingCallback;

import androidx.navigation.Navigation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.navigation.NavController;

import utils.RatingCheck;

public final class PreferencesActivity extends BaseActivity {

    /**
     * Stays null until onCreate finds all required views. onStart treats a null value as an
     * uninitialised property and throws.
     */
    public ActivityBinding binding;

    /**
     * Applies the pop animations passed by the navigator, if any.
     */
    @Override
    public void finish() {
        // The transition is overridden after super.finish so that it applies to this closing
        // activity.
        super.finish();
        Intent intent = getIntent();
        if (intent != null) {
            int popEnterId = intent
                    .getIntExtra("android-support-navigation:ActivityNavigator:popEnterAnim",
                            -1);
            int popExitId = intent
                    .getIntExtra("android-support-navigation:ActivityNavigator:popExitAnim",
                            -1);
            // -1 marks an extra that is absent. With popEnterAnim set to some id and popExitAnim
            // absent, the call becomes (that id, NO_ANIM). With both absent, no override is made.
            if (popEnterId != -1 || popExitId != -1) {

                /* An unset animation falls back to none. */
                overridePendingTransition((popEnterId == -1) ? NO_ANIM : popEnterId,
                        (popExitId == -1) ? NO_ANIM : popExitId);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        /* Creates the view. */
        View root = this.getLayoutInflater().inflate(R.layout.activity_preferences,
                null, false);

        // id always holds the view being looked up, so if a lookup fails and control falls through
        // to the throw, the error names that view.
        int id = R.id.bottom_navigation;

        BottomNavigationView bottomNavigationView = (BottomNavigationView)
                ViewBindings.findChildViewById(root, R.id.bottom_navigation);

        if (bottomNavigationView != null) {

            // Advances id before each lookup. For example, a missing nav_host_fragment leaves id
            // equal to nav_host_fragment when the throw is reached.
            id = R.id.nav_host_fragment;
            if (((FragmentContainerView) ViewBindings.findChildViewById(root,
                    R.id.nav_host_fragment)) != null) {
                id = R.id.event_animated_button;
                View event = ViewBindings.findChildViewById(root,
                        R.id.event_animated_button);
                if (event != null) {

                    EventBuilder eventBuilder = EventBuilder.bind(event);

                    ConstraintLayout layout = (ConstraintLayout) root;
                    ActivityBinding activityBinding = new ActivityBinding(layout,
                            bottomNavigationView, eventBuilder);
                    setContentView(layout);
                    binding = activityBinding;

                    // The decor view gets the preferences background, and an insets listener keeps
                    // content clear of the system bars.
                    if (EdgeToEdge.isEnabled) {

                        this.getWindow().getDecorView().setBackgroundColor(ResourceIds.preferencesBackgroundColor);

                        /* Obtains the root layout's view. */
                        View decorView = this.getWindow().getDecorView();
                        Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");

                        ColumnNames.applyInsetsListener(decorView, 0.75, 0f, 0f,
                                true, false, false, false, 494);

                    }
                    // Returning here skips the missing-view error below, which is reached only
                    // when a lookup returns null.
                    return;
                }
            }
        }

        // Builds a message such as "Missing required view with ID: " followed by the resource name
        // of the missing view.
        String missingName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view " + "with ID: ".concat(missingName));
    }

    @Override
    public final void onStart() {

        super.onStart();

        ActivityBinding currentBinding = binding;

        // Throws if onCreate never assigned the binding. The throw null after it is never reached.
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        boolean ratingDue = RatingCheck.shouldShowRating("PreferencesActivity");
        Logger.verbose("Rating should be shown in preference Activity: " + ratingDue,
                currentBinding);

        EventBuilder ratingBinding = (EventBuilder) currentBinding.ratingBinding;

        // When no rating is due, the whole rating section is removed from the layout.
        if (!ratingDue) {

            ((ConstraintLayout) ratingBinding.rootLayout).setVisibility(View.GONE);

        } else {

            boolean showRating = RatingCheck.shouldShowRating("PreferencesActivity");
            // Drives the rating button's animation from the shared view model, the bound rating
            // layout and a rating callback.
            ButtonAnimationState buttonState = new ButtonAnimationState(this,
                    (TimersViewModel) viewModelLazy.getValue(), ratingBinding,
                    new RatingCallback(5), showRating);

            // Restores the thanks state if the view model recorded that it was open.
            if (((TimersViewModel) viewModelLazy.getValue()).ratingThanksOpen) {
                buttonState.thanks();
            }

        }

        BottomNavigationView navigationView = (BottomNavigationView) currentBinding.navigationView;

        final int navHostId = R.id.nav_host_fragment;
        NavController nav = Navigation.findNavController(this, navHostId);

        // An empty reselect listener means tapping the current tab does nothing, instead of
        // calling the selection listener and navigating again.
        navigationView.setOnItemReselectedListener(item -> { });
        // onNavDestinationSelected returns true when navigation succeeds, which marks the tapped
        // item as selected.
        navigationView.setOnItemSelectedListener(item -> NavigationUI.onNavDestinationSelected(item, nav));

        // Signals to the system that the screen is fully drawn once binding and navigation are in
        // place.
        reportFullyDrawn();
    }

    /**
     * Passed to overridePendingTransition, where 0 means no animation for that side.
     */
    public static final int NO_ANIM = 0;
}
