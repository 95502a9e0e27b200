/*
 * Each change first stores a thanks() callback in the static RatingHolder.fallback. The review
 * paths below and ReviewLauncher call it when they end or fail. A five-star rating then picks its
 * path by the ordinal of ReviewMode.mode.
 */
package app.ui.buttons;

import base.BaseActivity;
import android.widget.Toast;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

import androidx.activity.result.ActivityResultLauncher;

import analytics.Analytics;
import kotlin.Pair;
import kotlin.Unit;
import bindings.ReviewLauncher;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import rating.RatingHolder;
import review.ReviewMode;

/**
 * Handles rating bar changes. Logs the chosen star count; five stars starts a
 * store review, any other rating shows the thanks screen.
 */
public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    public final ButtonAnimationState owner;

    public RatingChangeListener(ButtonAnimationState owner) {

        this.owner = owner;
    }

    @Override
    public final void onRatingChanged(final RatingBar ratingBar, final float rating, final boolean fromUser) {

        ButtonAnimationState state = this.owner;
        RatingHolder.fallback = () -> {
            state.thanks();
            return Unit.INSTANCE;
        };
        // The rating is truncated, so 4.5 stars logs "4" and only a whole 5 starts a review.
        String value = String.valueOf((int) ratingBar.getRating());
        ObjectAnimator.ofFloat((ConstraintLayout) state.views.metadata, View.ALPHA, 0f).start();
        Map<String, String> args = MapsKt.mapOf(
                new Pair(ButtonAnimationState.answerKey, value));
        Analytics.logEvent(ButtonAnimationState.eventName, args);
        if (Intrinsics.areEqual(value, "5")) {
            ((ProgressBar) state.views.progressBar).setVisibility(View.VISIBLE);
            BaseActivity host = state.context;
            try {
                // Ordinal 0 asks ReviewLauncher for a review. Ordinals 1 and 2 open the store page
                // for this package through RatingHolder.launcher, or call the fallback when no
                // launcher is registered. Any other ordinal throws, and the catch below turns that
                // into a toast and the fallback.
                int ordinal = ReviewMode.mode.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1 && ordinal != 2) {
                        throw new NoWhenBranchMatchedException();
                    }
                    ActivityResultLauncher launcher = RatingHolder.launcher;
                    if (launcher != null) {
                        String packageName = host.getPackageName();
                        Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");
                        Uri uri = Uri.parse("amzn://apps/android?p=" + packageName);
                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                        intent.addFlags(1208483840);
                        launcher.launch(intent);
                    } else {
                        RatingHolder.fallback.invoke();
                    }
                } else {
                    ReviewLauncher.requestReview(host, RatingHolder.fallback);
                }
            } catch (Exception e) {
                Toast.makeText(host, e.toString(), Toast.LENGTH_LONG).show();
                RatingHolder.fallback.invoke();
            }
        } else {
            state.thanks();
        }

    }
}
