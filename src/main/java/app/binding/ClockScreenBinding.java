package app.binding;

import panels.PanelBinding;

import sections.SectionBinding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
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
    public final SectionBinding firstSection;
    public final SectionBinding secondSection;
    public final PanelBinding firstPanel;
    public final PanelBinding secondPanel;
    /**
     * Five item bindings are held; the menu icon sits between the second and third in constructor
     * order.
     */
    public final ItemBinding firstItem;
    public final ItemBinding secondItem;
    public final AppCompatImageView menuIcon;
    public final ItemBinding thirdItem;
    public final ItemBinding fourthItem;
    public final ItemBinding fifthItem;
    public final ConstraintLayout containerLayout;
    public final AppCompatImageView titleIcon;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout footerLayout;
    /**
     * One card binding per player, four in all; the matching name labels are held separately
     * below.
     */
    public final PlayerCardBinding playerOneCard;
    public final PlayerCardBinding playerTwoCard;
    public final PlayerCardBinding playerThreeCard;
    public final PlayerCardBinding playerFourCard;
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
    public ClockScreenBinding(ConstraintLayout rootView, AppCompatButton actionButton, SectionBinding firstSection, SectionBinding secondSection, PanelBinding firstPanel, PanelBinding secondPanel, ItemBinding firstItem, ItemBinding secondItem, AppCompatImageView menuIcon, ItemBinding thirdItem, ItemBinding fourthItem, ItemBinding fifthItem, ConstraintLayout containerLayout, AppCompatImageView titleIcon, ConstraintLayout contentLayout, ConstraintLayout footerLayout, PlayerCardBinding playerOneCard, PlayerCardBinding playerTwoCard, PlayerCardBinding playerThreeCard, PlayerCardBinding playerFourCard, AppCompatTextView labelOne, AppCompatTextView labelTwo, AppCompatTextView labelThree, AppCompatTextView playerOneName, AppCompatTextView playerTwoName, AppCompatTextView playerThreeName, AppCompatTextView playerFourName, AppCompatImageView iconOne, AppCompatImageView iconTwo, LinearLayoutCompat buttonRowStart, LinearLayoutCompat buttonRowEnd, AppCompatTextView statusText, AppCompatTextView subtitleText, AppCompatTextView timeText, AppCompatImageView iconThree, AppCompatImageView iconFour, LinearLayoutCompat rowStart, LinearLayoutCompat rowEnd, AppCompatTextView titleText, ConstraintLayout headerLayout) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.menuIcon = menuIcon;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
        this.fifthItem = fifthItem;
        this.containerLayout = containerLayout;
        this.titleIcon = titleIcon;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.playerOneCard = playerOneCard;
        this.playerTwoCard = playerTwoCard;
        this.playerThreeCard = playerThreeCard;
        this.playerFourCard = playerFourCard;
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
}
