/*
 * Wraps an inflated card layout whose root is a MaterialCardView and gives typed access to its
 * content container, three buttons, three titles, a subtitle, four icons and a menu button. The
 * static bind method looks up each required child by ID in a fixed order. It also requires 36
 * guidelines, which it checks but does not keep, and it calls the constructor only after every
 * lookup succeeds. The first lookup that returns null stops the sequence, and that ID's resource
 * name goes into a NullPointerException. Fields are final, so a binding describes the views found
 * at bind time and does not follow later changes to the tree.
 */
package app.binding;

import giulio.di.maria.elralio.R;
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
 * Every field is public and final; each newly inflated card needs its own bind call.
 */
public final class CardLayoutBinding {

    /**
     * Filled by bind with the root view itself, cast to MaterialCardView; cardTwo receives the
     * same reference, so both fields name one object.
     */
    public final MaterialCardView cardOne;

    /**
     * Holds the same object as cardOne when built by bind; only a direct constructor call can make
     * the two differ.
     */
    public final MaterialCardView cardTwo;

    /**
     * Looked up by R.id.card_content as the first child check, so a layout without it fails before
     * any other view is searched.
     */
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
     * Stores each argument as given, without null checks. bind is what guarantees that every view
     * is present, so a direct caller takes on that duty. The caller must also keep the parameter
     * order: many neighbours share a type, and a swap still compiles.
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
     * Expects rootView to be the card itself; the cast below throws ClassCastException for any
     * other root before a single child is checked, and the method either returns a complete
     * binding or throws, never null.
     */
    public static CardLayoutBinding bind(View rootView) {
        MaterialCardView cardView = (MaterialCardView) rootView;
        // Updated before each lookup so that, after a break, it still holds the ID whose view was
        // missing.
        int id;
        // The labeled block lets any failed check jump straight past the return to the error code
        // after it; the block's only normal exit is that return, so the code after it runs only
        // after a break.
        missingId:
        {
            id = R.id.card_content;
            // ViewBindings.findChildViewById searches the root's descendants and returns null, not
            // an exception, when nothing matches; a match of the wrong class instead fails this
            // cast with ClassCastException rather than producing the missing-ID message.
            ConstraintLayout cardContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (cardContent == null) {
                break missingId;
            }

            id = R.id.action_one;
            AppCompatButton actionOne = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (actionOne == null) {
                break missingId;
            }

            id = R.id.action_two;
            AppCompatButton actionTwo = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (actionTwo == null) {
                break missingId;
            }

            id = R.id.title_one;
            AppCompatTextView titleOne = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleOne == null) {
                break missingId;
            }

            id = R.id.title_two;
            AppCompatTextView titleTwo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleTwo == null) {
                break missingId;
            }

            id = R.id.title_three;
            AppCompatTextView titleThree = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleThree == null) {
                break missingId;
            }

            id = R.id.icon_one;
            AppCompatImageView iconOne = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconOne == null) {
                break missingId;
            }

            id = R.id.menu_button;
            AppCompatImageButton menuButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
            if (menuButton == null) {
                break missingId;
            }

            // Horizontal guidelines h01 through h15 are only tested for presence: the result is
            // compared with null and dropped, so the binding keeps no reference, yet a layout
            // lacking any one of them still makes bind fail.
            id = R.id.guideline_h01;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.guideline_h02;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.guideline_h03;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.guideline_h04;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.guideline_h05;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.guideline_h06;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.guideline_h07;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.guideline_h08;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.guideline_h09;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.guideline_h10;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.guideline_h11;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.guideline_h12;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.guideline_h13;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.guideline_h14;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.guideline_h15;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            // Typed lookups resume after the guidelines; the order decides only which ID is
            // reported when several views are absent, because the first null ends the search.
            id = R.id.subtitle;
            AppCompatTextView subtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.action_three;
            AppCompatButton actionThree = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (actionThree == null) {
                break missingId;
            }

            id = R.id.icon_two;
            AppCompatImageView iconTwo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconTwo == null) {
                break missingId;
            }

            id = R.id.icon_three;
            AppCompatImageView iconThree = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconThree == null) {
                break missingId;
            }

            id = R.id.icon_four;
            AppCompatImageView iconFour = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconFour == null) {
                break missingId;
            }

            // Vertical guidelines v01 through v21 follow and are checked and discarded like the
            // horizontal ones.
            id = R.id.guideline_v01;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.guideline_v02;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.guideline_v03;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.guideline_v04;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.guideline_v05;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.guideline_v06;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.guideline_v07;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.guideline_v08;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.guideline_v09;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.guideline_v10;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.guideline_v11;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.guideline_v12;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.guideline_v13;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.guideline_v14;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.guideline_v15;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.guideline_v16;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.guideline_v17;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.guideline_v18;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.guideline_v19;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.guideline_v20;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.guideline_v21;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            // Reached only when all 49 child lookups succeeded; cardView is passed twice, filling
            // both cardOne and cardTwo, and the remaining arguments follow the constructor's
            // parameter order, which skips every guideline.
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
        // Turns the int ID into its full resource name of the form package:id/entry, so a missing
        // action_two yields a message ending in id/action_two. Reusing the label's name for this
        // local compiles because Java keeps labels and variables in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // This is the only failure path for a missing view; callers see an exception rather than a
        // partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
