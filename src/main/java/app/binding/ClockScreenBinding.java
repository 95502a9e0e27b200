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
 * Holds the views of the clock screen so callers reach them through fields instead of repeated
 * lookups.
 */
public final class ClockScreenBinding {
    /**
     * The root layout that contains every other view held here.
     */
    public final ConstraintLayout rootView;
    public final AppCompatButton actionButton;
    /**
     * Nested bindings carry their own view groups, so one screen binding reaches views inside
     * included layouts.
     */
    public final IncrementRadiosBinding firstSection;
    public final IncrementRadiosBinding secondSection;
    public final FischerMovesBinding firstPanel;
    public final FischerMovesBinding secondPanel;
    /**
     * Five item bindings are held; the menu icon sits between the second and third in constructor
     * order.
     */
    public final SettingsController classicTimePicker;
    public final SettingsController classicIncrementPicker;
    public final AppCompatImageView menuIcon;
    public final SettingsController fideIncrementPicker;
    public final SettingsController hourglassTimePicker;
    public final SettingsController tpmTimePicker;
    public final ConstraintLayout containerLayout;
    public final AppCompatImageView titleIcon;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout footerLayout;
    /**
     * One card binding per player, four in all; the matching name labels are held separately
     * below.
     */
    public final RadioItemBinding classicModeCard;
    public final RadioItemBinding fideModeCard;
    public final RadioItemBinding hourglassModeCard;
    public final RadioItemBinding tpmModeCard;
    public final AppCompatTextView labelOne;
    public final AppCompatTextView labelTwo;
    public final AppCompatTextView labelThree;
    /**
     * Player name labels follow the same one-to-four order as the player cards.
     */
    public final AppCompatTextView playerOneName;
    public final AppCompatTextView playerTwoName;
    public final AppCompatTextView playerThreeName;
    public final AppCompatTextView playerFourName;
    public final AppCompatImageView iconOne;
    public final AppCompatImageView iconTwo;
    /**
     * Start and end rows come in pairs; the button rows and the plain rows are separate pairs.
     */
    public final LinearLayoutCompat buttonRowStart;
    public final LinearLayoutCompat buttonRowEnd;
    public final AppCompatTextView statusText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView timeText;
    public final AppCompatImageView iconThree;
    public final AppCompatImageView iconFour;
    public final LinearLayoutCompat rowStart;
    public final LinearLayoutCompat rowEnd;
    public final AppCompatTextView titleText;
    public final ConstraintLayout headerLayout;

    /**
     * Arguments are assigned in the order given, so callers must pass them in exactly this order;
     * no argument is checked for null.
     */
    public ClockScreenBinding(ConstraintLayout rootView, AppCompatButton actionButton, IncrementRadiosBinding firstSection, IncrementRadiosBinding secondSection, FischerMovesBinding firstPanel, FischerMovesBinding secondPanel, SettingsController classicTimePicker, SettingsController classicIncrementPicker, AppCompatImageView menuIcon, SettingsController fideIncrementPicker, SettingsController hourglassTimePicker, SettingsController tpmTimePicker, ConstraintLayout containerLayout, AppCompatImageView titleIcon, ConstraintLayout contentLayout, ConstraintLayout footerLayout, RadioItemBinding classicModeCard, RadioItemBinding fideModeCard, RadioItemBinding hourglassModeCard, RadioItemBinding tpmModeCard, AppCompatTextView labelOne, AppCompatTextView labelTwo, AppCompatTextView labelThree, AppCompatTextView playerOneName, AppCompatTextView playerTwoName, AppCompatTextView playerThreeName, AppCompatTextView playerFourName, AppCompatImageView iconOne, AppCompatImageView iconTwo, LinearLayoutCompat buttonRowStart, LinearLayoutCompat buttonRowEnd, AppCompatTextView statusText, AppCompatTextView subtitleText, AppCompatTextView timeText, AppCompatImageView iconThree, AppCompatImageView iconFour, LinearLayoutCompat rowStart, LinearLayoutCompat rowEnd, AppCompatTextView titleText, ConstraintLayout headerLayout) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.classicTimePicker = classicTimePicker;
        this.classicIncrementPicker = classicIncrementPicker;
        this.menuIcon = menuIcon;
        this.fideIncrementPicker = fideIncrementPicker;
        this.hourglassTimePicker = hourglassTimePicker;
        this.tpmTimePicker = tpmTimePicker;
        this.containerLayout = containerLayout;
        this.titleIcon = titleIcon;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.classicModeCard = classicModeCard;
        this.fideModeCard = fideModeCard;
        this.hourglassModeCard = hourglassModeCard;
        this.tpmModeCard = tpmModeCard;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.playerOneName = playerOneName;
        this.playerTwoName = playerTwoName;
        this.playerThreeName = playerThreeName;
        this.playerFourName = playerFourName;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.buttonRowStart = buttonRowStart;
        this.buttonRowEnd = buttonRowEnd;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.rowStart = rowStart;
        this.rowEnd = rowEnd;
        this.titleText = titleText;
        this.headerLayout = headerLayout;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ClockScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_add_chess_timer, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    // Modes in card order: classic, FIDE, hourglass, time per move.
    public static ClockScreenBinding bind(View v) {
        return new ClockScreenBinding((ConstraintLayout) v, v.findViewById(R.id.add_button),
                IncrementRadiosBinding.bind(v.findViewById(R.id.classic_increment_radios)), IncrementRadiosBinding.bind(v.findViewById(R.id.fide_increment_radios)),
                FischerMovesBinding.bind(v.findViewById(R.id.classic_fischer_moves)), FischerMovesBinding.bind(v.findViewById(R.id.fide_fischer_moves)),
                SettingsController.bind(v.findViewById(R.id.classic_time_picker)), SettingsController.bind(v.findViewById(R.id.classic_increment_picker)),
                v.findViewById(R.id.back_button), SettingsController.bind(v.findViewById(R.id.fide_increment_picker)),
                SettingsController.bind(v.findViewById(R.id.hourglass_time_picker)), SettingsController.bind(v.findViewById(R.id.tpm_time_picker)),
                v.findViewById(R.id.classic_layout), v.findViewById(R.id.mode_image), v.findViewById(R.id.fide_layout), v.findViewById(R.id.hourglass_layout),
                RadioItemBinding.bind(v.findViewById(R.id.classic_mode_card)), RadioItemBinding.bind(v.findViewById(R.id.fide_mode_card)),
                RadioItemBinding.bind(v.findViewById(R.id.hourglass_mode_card)), RadioItemBinding.bind(v.findViewById(R.id.tpm_mode_card)),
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
