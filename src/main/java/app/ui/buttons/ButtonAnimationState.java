/*
 * Runs the rating card. When isRating is true, the constructor shows the card, hands the star bar
 * and both answer buttons to listeners that hold this object, and jumps to the metadata step if an
 * earlier answer was saved. animateSelection saves that first-step flag, locks the answer buttons,
 * recolours the tapped one and returns an unstarted animator that slides the first step off to the
 * left. thanks() saves eventName as true, sets ratingThanksOpen on the view model and fades the
 * thanks panel in over the hidden steps.
 */
package app.ui.buttons;

import giulio.di.maria.elralio.R;
import android.animation.ObjectAnimator;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import base.BaseActivity;

import androidx.appcompat.content.res.AppCompatResources;

import app.binding.EventBuilder;
import app.media.AppContext;
import app.timer.util.ColumnNames;
import app.timers.viewmodel.TimersViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import settings.Settings;

public final class ButtonAnimationState {

    /**
     * IntProgression bounds are inclusive and the step is 1, so shortRange runs from 2 to 10,
     * longRange runs from 10 upward, and 10 falls in both.
     */
    public static final IntProgression shortRange = new IntProgression(2, 10, 1);
    public static final IntProgression longRange =
            new IntProgression(10, Integer.MAX_VALUE, 1);

    /**
     * Read once when the class loads, so AppContext must already have its resources. The same
     * string is the analytics event name and, in thanks(), a preferences key.
     */
    public static final String eventName = AppContext.getString(R.string.rating_event);

    @NonNull
    public final BaseActivity context;

    public final TimersViewModel model;

    @NonNull
    public final EventBuilder views;

    @NonNull
    public final Function0<Unit> onRatingGone;

    public static final String answerKey = AppContext.getString(R.string.rating_answer_key);

    /**
     * Slide time in milliseconds from an integer resource, widened to long for
     * Animator.setDuration. It times the slide-out here and the slide-in that ViewAnimatorListener
     * starts after it.
     */
    public static final long slideDuration;

    static {
        Resources resources = AppContext.resources;
        slideDuration = (long) resources.getInteger(R.integer.rating_slide_ms);
    }

    public static final long fadeDuration;

    static {
        Resources resources = AppContext.resources;
        fadeDuration = (long) resources.getInteger(R.integer.rating_fade_ms);
    }

    /**
     * Only model and onRatingGone are null-checked here. With isRating false the fields are set
     * and no view or listener is touched.
     */
    public ButtonAnimationState(@NonNull BaseActivity context,
                                TimersViewModel model,
                                @NonNull EventBuilder views,
                                @NonNull Function0<Unit> onRatingGone,
                                boolean isRating
         ) {
        super();

        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(onRatingGone, "onRatingGone");
        this.context = context;
        this.model = model;
        this.views = views;
        this.onRatingGone = onRatingGone;
        if (isRating) {
            ((ConstraintLayout) views.containerLayout).setVisibility(View.VISIBLE);
            RatingChangeListener ratingBarChangeListener = new RatingChangeListener(this);
            ((RatingBar) views.ratingBar).setOnRatingBarChangeListener(ratingBarChangeListener);
            // buttonTwo gets kind 1 and actionButton gets kind 2. animateSelection treats
            // buttonTwo as the yes answer and any other button as the other answer.
            ButtonClickListener onClickListener = new ButtonClickListener(this, 1);
            ((AppCompatButton) views.buttonTwo).setOnClickListener(onClickListener);
            ButtonClickListener noListener = new ButtonClickListener(this, 2);
            ((AppCompatButton) views.actionButton).setOnClickListener(noListener);
            // The flag is written by animateSelection. Its default of false keeps the first step
            // on screen until one answer has been tapped.
            if (Settings.sharedPreferences.getBoolean("FIRST_RATING_STEP_DONE", false)) {
                ((ConstraintLayout) views.firstStepLayout).setVisibility(View.GONE);
                ((ConstraintLayout) views.metadata).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The flag is saved with apply() before any animation runs, so the next construction skips the
     * first step even if this slide never finishes. The caller must start the returned animator.
     */
    public final ObjectAnimator animateSelection(AppCompatButton button) {
        SharedPreferences.Editor editor = Settings.sharedPreferences.edit();
        editor.putBoolean("FIRST_RATING_STEP_DONE", true);
        editor.apply();
        EventBuilder card = this.views;
        AppCompatButton yesButton = (AppCompatButton) card.buttonTwo;
        Intrinsics.checkNotNullExpressionValue(yesButton, "ratingYesButton");
        // Both answer buttons are disabled, so a second tap cannot start another slide.
        ColumnNames.disable(yesButton);
        AppCompatButton noButton = (AppCompatButton) card.actionButton;
        Intrinsics.checkNotNullExpressionValue(noButton, "ratingNoButton");
        ColumnNames.disable(noButton);

        int resource = button != (AppCompatButton) card.buttonTwo
                ? R.drawable.rating_answer_other_background
                : R.drawable.rating_answer_yes_background;
        button.setBackground(AppCompatResources.getDrawable(AppContext.getBaseApplication(), resource));
        // Example: a root width of 1080 and a first-step width of 1000 give 540, then -(1000 +
        // 540) = -1540, which moves the panel past the left edge by half the root width. Integer
        // division drops the half on odd widths.
        int absTranslation = ((ConstraintLayout) card.rootLayout).getWidth() / 2;
        float translation = -(((ConstraintLayout) card.firstStepLayout).getWidth() + absTranslation);
        ObjectAnimator animator = ObjectAnimator.ofFloat(
                (ConstraintLayout) card.firstStepLayout, View.TRANSLATION_X, translation);
        animator.setDuration(slideDuration);
        return animator;
    }

    /**
     * Also puts kind 0 of ButtonClickListener on buttonOne. The progress bar shown for a five-star
     * review is hidden here along with both steps.
     */
    public final void thanks() {
        EventBuilder card = this.views;
        ((AppCompatButton) card.buttonOne).setOnClickListener(new ButtonClickListener(this, 0));
        SharedPreferences.Editor editor = Settings.sharedPreferences.edit();
        editor.putBoolean(eventName, true);
        editor.apply();
        this.model.ratingThanksOpen = true;
        ((ProgressBar) card.progressBar).setVisibility(View.GONE);
        ((ConstraintLayout) card.firstStepLayout).setVisibility(View.GONE);
        ((ConstraintLayout) card.metadata).setVisibility(View.GONE);
        ConstraintLayout container = (ConstraintLayout) card.layoutThree;
        // ofFloat with a single value animates from the current alpha. Setting it to 0 first makes
        // the fade start from fully transparent.
        container.setAlpha(0.0F);
        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(
                container, View.ALPHA, 1.0F);
        fadeAnimator.setDuration(fadeDuration);
        fadeAnimator.start();
        ((ConstraintLayout) card.containerLayout).setVisibility(View.VISIBLE);
        card = this.views;
        ((ConstraintLayout) card.layoutThree).setVisibility(View.VISIBLE);
    }
}
