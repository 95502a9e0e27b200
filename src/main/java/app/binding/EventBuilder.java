/*
 * Looks up the views of a rating card by ID and stores them in untyped public fields of a new
 * instance. bind checks twelve children in a fixed order; the first missing one ends the sequence
 * with a NullPointerException naming that ID, and the fields are filled only when all are found.
 * Four text views must exist but are not kept, and the root is stored twice. Readers cast each
 * field back to the view type bind stored.
 */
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
    /**
     * bind assigns the root ConstraintLayout both here and to containerLayout, so the two fields
     * name the same object.
     */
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

    /**
     * Leaves every field null; only bind or direct assignment fills them.
     */
    public EventBuilder() {}

    public static EventBuilder bind(View view) {
        int id;
        // A break from this labeled block skips the return and reaches the exception code, with id
        // still holding the ID that was missing.
        missingId: {
            id = R.id.rating_progress;
            ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(view, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.rating_title;
            AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.rating_step_one;
            ConstraintLayout stepOne = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (stepOne == null) {
                break missingId;
            }

            id = R.id.rating_step_one_text;
            AppCompatTextView stepOneText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (stepOneText == null) {
                break missingId;
            }

            id = R.id.rating_no_button;
            AppCompatButton noButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
            if (noButton == null) {
                break missingId;
            }

            // The root is cast only here, after five child checks, so a root of another type with
            // one of those children missing reports the missing ID instead of a
            // ClassCastException.
            ConstraintLayout rootView = (ConstraintLayout) view;
            id = R.id.rating_step_two;
            ConstraintLayout stepTwo = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (stepTwo == null) {
                break missingId;
            }

            id = R.id.rating_step_two_text;
            AppCompatTextView stepTwoText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (stepTwoText == null) {
                break missingId;
            }

            id = R.id.rating_thanks;
            ConstraintLayout thanks = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (thanks == null) {
                break missingId;
            }

            id = R.id.rating_close_button;
            AppCompatButton closeButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.rating_thanks_text;
            AppCompatTextView thanksText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (thanksText == null) {
                break missingId;
            }

            id = R.id.rating_yes_button;
            AppCompatButton yesButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
            if (yesButton == null) {
                break missingId;
            }

            id = R.id.rating_stars;
            RatingBar stars = (RatingBar) ViewBindings.findChildViewById(view, id);
            if (stars == null) {
                break missingId;
            }

            // Fields are filled by position, not by name: metadata gets rating_step_two,
            // layoutThree gets rating_thanks, buttonOne the close button and buttonTwo the yes
            // button. The title and the three text views are dropped.
            EventBuilder builder = new EventBuilder();
            builder.rootLayout = rootView;
            builder.progressBar = progress;
            builder.firstStepLayout = stepOne;
            builder.actionButton = noButton;
            builder.containerLayout = rootView;
            builder.metadata = stepTwo;
            builder.layoutThree = thanks;
            builder.buttonOne = closeButton;
            builder.buttonTwo = yesButton;
            builder.ratingBar = stars;
            return builder;
        }
        // A missing rating_stars, for example, gives a message ending in id/rating_stars.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
