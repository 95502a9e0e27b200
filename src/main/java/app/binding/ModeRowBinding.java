/*
 * Builds the binding for one row by looking up ten views under the given root in a fixed order and
 * requiring every one. The single id variable is reassigned before each lookup, so when a lookup
 * returns null the shared throw at the end names exactly that id. Three guideline lookups are only
 * tested for presence and never stored. The constructor then spreads the found views over fields
 * whose names differ from the ids.
 */
package app.binding;

import giulio.di.maria.elralio.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of one time row of the add screen (list_mode_row, a MotionLayout): kind 0. The
 * settings and factory roles of the other kinds stand in SettingsControllerLibrary, out of the build.
 */
public final class ModeRowBinding {
    // Always 0 here: the fields hold the row's views.
    public final int kind;
    /**
     * Each field below is assigned once in the constructor from a view found by bind; the
     * id-to-field mapping is given there.
     */
    public final AppCompatTextView firstTime;
    public final AppCompatCheckBox sameTimeCheckBox;
    public final MotionLayout rootView;
    public final AppCompatTextView titleLabel;
    public final AppCompatTextView secondPlayerLabel;
    public final AppCompatTextView firstPlayerLabel;
    public final AppCompatTextView descriptionLabel;
    public final AppCompatTextView sameTime;
    public final AppCompatTextView secondTime;


    /**
     * Checks run outermost first: top_switch, top_row, middle_row, second_row, the three trailing
     * icons, the three guidelines, then module_description. The first null ends the chain and
     * falls through to the throw.
     */
    @NonNull
    public static ModeRowBinding bind(@NonNull final View view) {
        int id = R.id.top_switch;
        final AppCompatCheckBox topSwitch = (AppCompatCheckBox) view.findViewById(id);
        if (topSwitch != null) {
            id = R.id.top_row;
            final AppCompatTextView topRow = (AppCompatTextView) view.findViewById(id);
            if (topRow != null) {
                id = R.id.middle_row;
                final AppCompatTextView middleRow = (AppCompatTextView) view.findViewById(id);
                if (middleRow != null) {
                    id = R.id.second_row;
                    final AppCompatTextView secondRow = (AppCompatTextView) view.findViewById(id);
                    if (secondRow != null) {
                        id = R.id.top_trailing_icon;
                        final AppCompatTextView topTrailingIcon = (AppCompatTextView) view.findViewById(id);
                        if (topTrailingIcon != null) {
                            id = R.id.second_trailing_icon;
                            final AppCompatTextView secondTrailingIcon = (AppCompatTextView) view.findViewById(id);
                            if (secondTrailingIcon != null) {
                                id = R.id.third_trailing_icon;
                                final AppCompatTextView thirdTrailingIcon = (AppCompatTextView) view.findViewById(id);
                                if (thirdTrailingIcon != null) {
                                    id = R.id.middle_guideline;
                                    // The result is only cast and compared with null; a view of
                                    // another type under this id throws ClassCastException instead
                                    // of the missing-view error.
                                    if ((ConstraintLayout) view.findViewById(id) != null) {
                                        id = R.id.second_guideline;
                                        if ((ConstraintLayout) view.findViewById(id) != null) {
                                            id = R.id.top_guideline;
                                            if ((ConstraintLayout) view.findViewById(id) != null) {
                                                // The root itself is cast rather than looked up, so
                                                // bind only succeeds when the given view is a
                                                // MotionLayout.
                                                final MotionLayout motionLayout = (MotionLayout) view;
                                                id = R.id.module_description;
                                                final AppCompatTextView moduleDescription = (AppCompatTextView) view.findViewById(id);
                                                if (moduleDescription != null) {
                                                    return new ModeRowBinding(topSwitch, topRow, middleRow, secondRow, topTrailingIcon, secondTrailingIcon, thirdTrailingIcon, motionLayout, moduleDescription);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the lookup that failed, so getResourceName reports the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }


    /**
     * Stores the views for kind 0. The root layout goes into rootView and the description into
     * titleLabel.
     */
    public ModeRowBinding(
            @NonNull AppCompatCheckBox topSwitch,
            @NonNull AppCompatTextView topRow,
            @NonNull AppCompatTextView middleRow,
            @NonNull AppCompatTextView secondRow,
            @NonNull AppCompatTextView topTrailingIcon,
            @NonNull AppCompatTextView secondTrailingIcon,
            @NonNull AppCompatTextView thirdTrailingIcon,
            @NonNull MotionLayout rootLayout,
            @NonNull AppCompatTextView moduleDescription)
    {
        kind = 0;
        // The checkbox from top_switch becomes sameTimeCheckBox; top_row, middle_row and
        // second_row become firstTime, secondTime and sameTime; the top, second and third trailing
        // icons become descriptionLabel, firstPlayerLabel and secondPlayerLabel in that order.
        sameTimeCheckBox = topSwitch;
        firstTime = topRow;
        secondTime = middleRow;
        sameTime = secondRow;
        descriptionLabel = topTrailingIcon;
        firstPlayerLabel = secondTrailingIcon;
        secondPlayerLabel = thirdTrailingIcon;
        rootView = rootLayout;
        titleLabel = moduleDescription;
    }
}
