package app.binding;

import giulio.di.maria.elralio.R;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

// The same fields hold card views, providers or event properties, depending on how the instance is used.
public final class EventBuilder {
    public Object rootLayout;
    public Object firstStepLayout;
    public Object containerLayout;
    public Object progressBar;
    public Object actionButton;
    public Object metadata;
    public Object layoutThree;
    public Object buttonOne;
    public Object buttonTwo;
    public Object ratingBar;

    public EventBuilder() {}

    /**
     * Rule: view must be a ConstraintLayout, or the cast after the first lookups throws
     * ClassCastException.
     */
    public static EventBuilder bind(View view) {
        int id;
        // The id is recorded before each lookup, so the failure path can name the missing view.
        missingId: {
            id = R.id.rating_progress;
            ProgressBar cardProgress = (ProgressBar) ViewBindings.findChildViewById(view, id);
            if (cardProgress == null) {
                break missingId;
            }

            id = R.id.rating_title;
            // Two subtitle and title text views are required here but are not kept in the builder.
            AppCompatTextView cardSubtitle = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (cardSubtitle == null) {
                break missingId;
            }

            id = R.id.rating_step_one;
            ConstraintLayout cardTitle = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (cardTitle == null) {
                break missingId;
            }

            id = R.id.rating_step_one_text;
            AppCompatTextView cardTitleName = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (cardTitleName == null) {
                break missingId;
            }

            id = R.id.rating_no_button;
            AppCompatButton getStats = (AppCompatButton) ViewBindings.findChildViewById(view, id);
            if (getStats == null) {
                break missingId;
            }

            ConstraintLayout rootView = (ConstraintLayout) view;
            id = R.id.rating_step_two;
            ConstraintLayout gridTopLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (gridTopLayout == null) {
                break missingId;
            }

            id = R.id.rating_step_two_text;
            AppCompatTextView gridTopTxt = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (gridTopTxt == null) {
                break missingId;
            }

            id = R.id.rating_thanks;
            ConstraintLayout headerBottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (headerBottomLayout == null) {
                break missingId;
            }

            id = R.id.rating_close_button;
            AppCompatButton newStatsBtn = (AppCompatButton) ViewBindings.findChildViewById(view, id);
            if (newStatsBtn == null) {
                break missingId;
            }

            id = R.id.rating_thanks_text;
            AppCompatTextView newStatsTxt = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (newStatsTxt == null) {
                break missingId;
            }

            id = R.id.rating_yes_button;
            AppCompatButton newStatsTxt2 = (AppCompatButton) ViewBindings.findChildViewById(view, id);
            if (newStatsTxt2 == null) {
                break missingId;
            }

            id = R.id.rating_stars;
            RatingBar rating = (RatingBar) ViewBindings.findChildViewById(view, id);
            if (rating == null) {
                break missingId;
            }

            // The root layout fills both rootLayout and containerLayout, so the two fields hold
            // the same view.
            EventBuilder builder = new EventBuilder();
            builder.rootLayout = rootView;
            builder.progressBar = cardProgress;
            builder.firstStepLayout = cardTitle;
            builder.actionButton = getStats;
            builder.containerLayout = rootView;
            builder.metadata = gridTopLayout;
            builder.layoutThree = headerBottomLayout;
            builder.buttonOne = newStatsBtn;
            builder.buttonTwo = newStatsTxt2;
            builder.ratingBar = rating;
            return builder;
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
