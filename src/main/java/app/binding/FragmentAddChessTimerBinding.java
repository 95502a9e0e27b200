/*
 * Builds typed access to the add/edit timer screen from its layout. inflate creates the view tree
 * and hands its root to bind, which resolves every view with findViewById and passes the results
 * straight into the constructor in parameter order. Sections that have their own binding classes
 * (the increment radios, Fischer-move panels, time rows and mode cards) are found by ID and handed
 * to those classes' bind methods, so this binding nests theirs. No lookup result is checked for
 * null here.
 */
package app.binding;

import panels.FischerMovesBinding;

import sections.IncrementRadiosBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import giulio.di.maria.elralio.R;

/**
 * View binding of the add/edit timer screen (fragment_add_chess_timer): the cards, rows and stage
 * views of the four modes.
 * Holds the screen's views so callers reach them through fields instead of repeated
 * lookups.
 */
public final class FragmentAddChessTimerBinding {
    /**
     * The screen root, cast from the view bind receives; getRoot hands back this object.
     */
    public final ConstraintLayout rootView;
    public final AppCompatButton addButton;
    /**
     * Increment radios and Fischer-move panels come in classic and FIDE pairs only; this binding
     * holds none for hourglass or time per move.
     */
    public final IncrementRadiosBinding classicIncrementRadios;
    public final IncrementRadiosBinding fideIncrementRadios;
    public final FischerMovesBinding classicFischerMoves;
    public final FischerMovesBinding fideFischerMoves;
    /**
     * Five time-row bindings are held; the back button sits between the second and third in constructor
     * order.
     */
    public final ModeRowBinding classicTimePicker;
    public final ModeRowBinding classicIncrementPicker;
    public final AppCompatImageView backButton;
    public final ModeRowBinding fideIncrementPicker;
    public final ModeRowBinding hourglassTimePicker;
    public final ModeRowBinding tpmTimePicker;
    /**
     * Per-mode containers: classicLayout, fideLayout, hourglassLayout and, at the end of the list,
     * tpmLayout.
     */
    public final ConstraintLayout classicLayout;
    public final AppCompatImageView modeImage;
    public final ConstraintLayout fideLayout;
    public final ConstraintLayout hourglassLayout;
    /**
     * One card binding per mode, four in all; the matching mode labels are held separately
     * below.
     */
    public final ModeCardBinding classicModeCard;
    public final ModeCardBinding fideModeCard;
    public final ModeCardBinding hourglassModeCard;
    public final ModeCardBinding tpmModeCard;
    /**
     * Stage 1 and stage 2 each have moves, description and time text views; stage 3 has only a
     * time view in this binding.
     */
    public final AppCompatTextView stage2Moves;
    public final AppCompatTextView stage2Description;
    public final AppCompatTextView stage2Time;
    /**
     * Mode labels follow the same order as the mode cards.
     */
    public final AppCompatTextView classicLabel;
    public final AppCompatTextView fideLabel;
    public final AppCompatTextView hourglassLabel;
    public final AppCompatTextView tpmLabel;
    /**
     * Stage icons come as left/right pairs for stages 1 and 2.
     */
    public final AppCompatImageView stage1LeftIcon;
    public final AppCompatImageView stage1RightIcon;
    /**
     * Each stage's moves and time rows come in pairs.
     */
    public final LinearLayoutCompat stage1MovesLayout;
    public final LinearLayoutCompat stage1TimeLayout;
    public final AppCompatTextView stage3Time;
    public final AppCompatTextView stage1Description;
    public final AppCompatTextView stage1Time;
    public final AppCompatImageView stage2LeftIcon;
    public final AppCompatImageView stage2RightIcon;
    public final LinearLayoutCompat stage2MovesLayout;
    public final LinearLayoutCompat stage2TimeLayout;
    public final AppCompatTextView stage1Moves;
    public final ConstraintLayout tpmLayout;

    /**
     * Takes forty arguments in the order bind supplies. Many neighbours share a type, as in the
     * ModeRowBinding and AppCompatTextView runs, so swapping two still compiles but binds the
     * wrong view. Every argument is stored as given, nulls included.
     */
    public FragmentAddChessTimerBinding(ConstraintLayout rootView, AppCompatButton addButton, IncrementRadiosBinding classicIncrementRadios, IncrementRadiosBinding fideIncrementRadios, FischerMovesBinding classicFischerMoves, FischerMovesBinding fideFischerMoves, ModeRowBinding classicTimePicker, ModeRowBinding classicIncrementPicker, AppCompatImageView backButton, ModeRowBinding fideIncrementPicker, ModeRowBinding hourglassTimePicker, ModeRowBinding tpmTimePicker, ConstraintLayout classicLayout, AppCompatImageView modeImage, ConstraintLayout fideLayout, ConstraintLayout hourglassLayout, ModeCardBinding classicModeCard, ModeCardBinding fideModeCard, ModeCardBinding hourglassModeCard, ModeCardBinding tpmModeCard, AppCompatTextView stage2Moves, AppCompatTextView stage2Description, AppCompatTextView stage2Time, AppCompatTextView classicLabel, AppCompatTextView fideLabel, AppCompatTextView hourglassLabel, AppCompatTextView tpmLabel, AppCompatImageView stage1LeftIcon, AppCompatImageView stage1RightIcon, LinearLayoutCompat stage1MovesLayout, LinearLayoutCompat stage1TimeLayout, AppCompatTextView stage3Time, AppCompatTextView stage1Description, AppCompatTextView stage1Time, AppCompatImageView stage2LeftIcon, AppCompatImageView stage2RightIcon, LinearLayoutCompat stage2MovesLayout, LinearLayoutCompat stage2TimeLayout, AppCompatTextView stage1Moves, ConstraintLayout tpmLayout) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.classicIncrementRadios = classicIncrementRadios;
        this.fideIncrementRadios = fideIncrementRadios;
        this.classicFischerMoves = classicFischerMoves;
        this.fideFischerMoves = fideFischerMoves;
        this.classicTimePicker = classicTimePicker;
        this.classicIncrementPicker = classicIncrementPicker;
        this.backButton = backButton;
        this.fideIncrementPicker = fideIncrementPicker;
        this.hourglassTimePicker = hourglassTimePicker;
        this.tpmTimePicker = tpmTimePicker;
        this.classicLayout = classicLayout;
        this.modeImage = modeImage;
        this.fideLayout = fideLayout;
        this.hourglassLayout = hourglassLayout;
        this.classicModeCard = classicModeCard;
        this.fideModeCard = fideModeCard;
        this.hourglassModeCard = hourglassModeCard;
        this.tpmModeCard = tpmModeCard;
        this.stage2Moves = stage2Moves;
        this.stage2Description = stage2Description;
        this.stage2Time = stage2Time;
        this.classicLabel = classicLabel;
        this.fideLabel = fideLabel;
        this.hourglassLabel = hourglassLabel;
        this.tpmLabel = tpmLabel;
        this.stage1LeftIcon = stage1LeftIcon;
        this.stage1RightIcon = stage1RightIcon;
        this.stage1MovesLayout = stage1MovesLayout;
        this.stage1TimeLayout = stage1TimeLayout;
        this.stage3Time = stage3Time;
        this.stage1Description = stage1Description;
        this.stage1Time = stage1Time;
        this.stage2LeftIcon = stage2LeftIcon;
        this.stage2RightIcon = stage2RightIcon;
        this.stage2MovesLayout = stage2MovesLayout;
        this.stage2TimeLayout = stage2TimeLayout;
        this.stage1Moves = stage1Moves;
        this.tpmLayout = tpmLayout;
    }

    /**
     * Returns the same object bind cast from its argument.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated unattached and added to parent afterwards only when attachToParent is
     * true; in that case parent must be non-null, since addView is called on it.
     */
    public static FragmentAddChessTimerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is still passed so the inflater can build layout params for the root from it,
        // even though attaching is left to the next line.
        View root = inflater.inflate(R.layout.fragment_add_chess_timer, parent, false);
        // Attaching here rather than through inflate keeps root as the layout's own root, since
        // inflate with attaching on returns parent instead; bind then receives the
        // ConstraintLayout it casts.
        if (attachToParent) parent.addView(root);
        // bind runs on the layout root whether or not it was attached, so the returned binding is
        // built the same way in both cases.
        return bind(root);
    }

    // Modes in card order: classic, FIDE, hourglass, time per move.
    public static FragmentAddChessTimerBinding bind(View v) {
        // Each findViewById result takes its parameter's type through the method's generic return.
        // A view found under an ID but of another class throws ClassCastException here. An ID
        // absent from the tree yields null, which the fields that take the view directly store as
        // is. v is cast to ConstraintLayout, so bind needs the screen root, not a child of it.
        return new FragmentAddChessTimerBinding((ConstraintLayout) v, v.findViewById(R.id.add_button),
                IncrementRadiosBinding.bind(v.findViewById(R.id.classic_increment_radios)), IncrementRadiosBinding.bind(v.findViewById(R.id.fide_increment_radios)),
                FischerMovesBinding.bind(v.findViewById(R.id.classic_fischer_moves)), FischerMovesBinding.bind(v.findViewById(R.id.fide_fischer_moves)),
                ModeRowBinding.bind(v.findViewById(R.id.classic_time_picker)), ModeRowBinding.bind(v.findViewById(R.id.classic_increment_picker)),
                v.findViewById(R.id.back_button), ModeRowBinding.bind(v.findViewById(R.id.fide_increment_picker)),
                ModeRowBinding.bind(v.findViewById(R.id.hourglass_time_picker)), ModeRowBinding.bind(v.findViewById(R.id.tpm_time_picker)),
                v.findViewById(R.id.classic_layout), v.findViewById(R.id.mode_image), v.findViewById(R.id.fide_layout), v.findViewById(R.id.hourglass_layout),
                ModeCardBinding.bind(v.findViewById(R.id.classic_mode_card)), ModeCardBinding.bind(v.findViewById(R.id.fide_mode_card)),
                ModeCardBinding.bind(v.findViewById(R.id.hourglass_mode_card)), ModeCardBinding.bind(v.findViewById(R.id.tpm_mode_card)),
                v.findViewById(R.id.stage2_moves), v.findViewById(R.id.stage2_description), v.findViewById(R.id.stage2_time),
                v.findViewById(R.id.classic_label), v.findViewById(R.id.fide_label), v.findViewById(R.id.hourglass_label), v.findViewById(R.id.tpm_label),
                v.findViewById(R.id.stage1_left_icon), v.findViewById(R.id.stage1_right_icon),
                v.findViewById(R.id.stage1_moves_layout), v.findViewById(R.id.stage1_time_layout),
                v.findViewById(R.id.stage3_time), v.findViewById(R.id.stage1_description), v.findViewById(R.id.stage1_time),
                v.findViewById(R.id.stage2_left_icon), v.findViewById(R.id.stage2_right_icon),
                v.findViewById(R.id.stage2_moves_layout), v.findViewById(R.id.stage2_time_layout),
                v.findViewById(R.id.stage1_moves), v.findViewById(R.id.tpm_layout));
    }
}
