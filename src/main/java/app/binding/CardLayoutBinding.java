package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of one card, found by id below the card root view.
 */
public final class CardLayoutBinding {

    public final MaterialCardView cardOne;

    public final MaterialCardView cardTwo;

    public final ConstraintLayout cardContent;

    public final AppCompatButton actionOne;

    public final AppCompatButton actionTwo;

    public final AppCompatTextView titleOne;

    public final AppCompatTextView titleTwo;

    public final AppCompatTextView titleThree;

    public final AppCompatImageView iconOne;

    public final AppCompatImageButton menuButton;

    public final AppCompatTextView subtitle;

    public final AppCompatButton actionThree;

    public final AppCompatImageView iconTwo;

    public final AppCompatImageView iconThree;

    public final AppCompatImageView iconFour;

    /**
     * Takes two card arguments, but bind passes the same root card for both.
     */
    public CardLayoutBinding(
            MaterialCardView cardOne,
            MaterialCardView cardTwo,
            ConstraintLayout cardContent,
            AppCompatButton actionOne,
            AppCompatButton actionTwo,
            AppCompatTextView titleOne,
            AppCompatTextView titleTwo,
            AppCompatTextView titleThree,
            AppCompatImageView iconOne,
            AppCompatImageButton menuButton,
            AppCompatTextView subtitle,
            AppCompatButton actionThree,
            AppCompatImageView iconTwo,
            AppCompatImageView iconThree,
            AppCompatImageView iconFour) {

        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.cardContent = cardContent;
        this.actionOne = actionOne;
        this.actionTwo = actionTwo;
        this.titleOne = titleOne;
        this.titleTwo = titleTwo;
        this.titleThree = titleThree;
        this.iconOne = iconOne;
        this.menuButton = menuButton;
        this.subtitle = subtitle;
        this.actionThree = actionThree;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
    }

    /**
     * Rule: rootView must be a MaterialCardView, or the cast throws ClassCastException before any
     * lookup.
     */
    public static CardLayoutBinding bind(View rootView) {
        MaterialCardView cardView = (MaterialCardView) rootView;
        int id;
        // Each lookup records its id first, so on a failed lookup id names the view that was
        // missing.
        missingId:
        {
            // Lookups run in a fixed order and stop at the first missing view; later views are
            // never searched.
            id = 2131296394;
            ConstraintLayout cardContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (cardContent == null) {
                break missingId;
            }

            id = 2131296420;
            AppCompatButton actionOne = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (actionOne == null) {
                break missingId;
            }

            id = 2131296423;
            AppCompatButton actionTwo = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (actionTwo == null) {
                break missingId;
            }

            id = 2131296438;
            AppCompatTextView titleOne = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleOne == null) {
                break missingId;
            }

            id = 2131296439;
            AppCompatTextView titleTwo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleTwo == null) {
                break missingId;
            }

            id = 2131296440;
            AppCompatTextView titleThree = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleThree == null) {
                break missingId;
            }

            id = 2131296459;
            AppCompatImageView iconOne = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconOne == null) {
                break missingId;
            }

            id = 2131296518;
            AppCompatImageButton menuButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
            if (menuButton == null) {
                break missingId;
            }

            // Guidelines are looked up only to prove the layout has them; none is kept in the
            // binding.
            id = 2131296568;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = 2131296569;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = 2131296570;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = 2131296571;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = 2131296572;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = 2131296573;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            // This run of guideline ids skips one value, so only the listed ids are required.
            id = 2131296575;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = 2131296576;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = 2131296577;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = 2131296578;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = 2131296579;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = 2131296580;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = 2131296581;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = 2131296582;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = 2131296583;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            // After the first guideline run, lookups of stored views resume.
            id = 2131296666;
            AppCompatTextView subtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = 2131296744;
            AppCompatButton actionThree = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (actionThree == null) {
                break missingId;
            }

            id = 2131296946;
            AppCompatImageView iconTwo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconTwo == null) {
                break missingId;
            }

            id = 2131296953;
            AppCompatImageView iconThree = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconThree == null) {
                break missingId;
            }

            id = 2131296961;
            AppCompatImageView iconFour = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconFour == null) {
                break missingId;
            }

            // A second guideline run, also checked and then dropped.
            id = 2131297048;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = 2131297049;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = 2131297050;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = 2131297051;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = 2131297052;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = 2131297053;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = 2131297054;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = 2131297055;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = 2131297056;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = 2131297057;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = 2131297058;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            // This run also skips one id value; only the ids listed here are required.
            id = 2131297060;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = 2131297061;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = 2131297062;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = 2131297063;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = 2131297064;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = 2131297065;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = 2131297066;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = 2131297067;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = 2131297068;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = 2131297069;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            // The root card is passed for both card arguments, so cardOne and cardTwo are the same
            // view.
            return new CardLayoutBinding(
                    cardView,
                    cardView,
                    cardContent,
                    actionOne,
                    actionTwo,
                    titleOne,
                    titleTwo,
                    titleThree,
                    iconOne,
                    menuButton,
                    subtitle,
                    actionThree,
                    iconTwo,
                    iconThree,
                    iconFour);
        }
        // Reached only through a break, when the lookup for the current id returned null.
        String missingId = rootView.getResources().getResourceName(id);
        // The resource name of the missing id goes into the message to show which view was absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
