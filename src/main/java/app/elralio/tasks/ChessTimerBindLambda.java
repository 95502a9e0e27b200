package app.elralio.tasks;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import giulio.di.maria.elralio.ui.fragments.AddChessTimerFragment;

import java.util.Map;
import java.util.WeakHashMap;

import app.binding.CardLayoutBinding;
import app.timers.PlayerTimer;
import app.timers.viewmodel.TimersViewModel;
import cards.CardStyler;
import colors.TaskUtils;
import helpers.ColumnNames;
import settings.Preferences;
import settings.ThemeColors;
import timer.ChessTimer;
import ui.history.EntryAdapter;
import ui.history.EntryViewHolder;
import ui.history.TimerSelection;
import units.Dimensions;
import util.ViewHelpers;

/**
 * Kind-dispatched callback: 0 confirms a name, 1 restyles both cards when a player becomes
 * selectable, 2 selects a history entry, any other kind toggles a checkbox.
 */
public final class ChessTimerBindLambda implements A4.l_2 {
    public final int kind;
    public final Object payload;
    public final Object source;
    public final Object holder;

    public ChessTimerBindLambda(Object payload, Object source, Object holder, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.source = source;
        this.holder = holder;
    }

    @Override
    public final Object f(Object obj) {
        o4.l_2 unit = o4.l_2.a;
        Object holder = this.holder;
        Object source = this.source;
        Object payload = this.payload;
        switch (this.kind) {
            case 0:
                B4.h.e("it", (View) obj);
                String trimmed = I4.l_2.R(String.valueOf(((AppCompatEditText) source).getText())).toString();
                ((AddChessTimerFragment) payload).timerName = trimmed;
                ((Dialog) holder).dismiss();
                return unit;
            case 1:
                Boolean bol = (Boolean) obj;
                PlayerTimer timer = (PlayerTimer) payload;
                // The flag is stored even when it is false; restyling happens only when it becomes
                // true.
                timer.chessTimer.selectable = bol;
                if (bol) {
                    TimersViewModel data = (TimersViewModel) source;
                    o4.e_2 cardPair = (o4.e_2) holder;
                    int number = timer.playerNumber;
                    PlayerTimer stage1;
                    // stage1 is this player's timer and stage2 is the opponent's, chosen by player
                    // number 1 or 2.
                    if (number == 1) {
                        stage1 = data.getStage1();
                    } else {
                        stage1 = data.getStage2();
                    }
                    PlayerTimer stage2;
                    if (number == 2) {
                        stage2 = data.getStage1();
                    } else {
                        stage2 = data.getStage2();
                    }
                    // Cards are restyled only while this player's timer is running.
                    if (B4.h.a(stage1.runningState.d(), Boolean.TRUE)) {
                        CardLayoutBinding binding1 = (CardLayoutBinding) cardPair.q;
                        CardLayoutBinding binding2 = (CardLayoutBinding) cardPair.r;
                        // colors of the player whose turn it is
                        int background = ThemeColors.usesPlayerColors()
                                ? number == 1 ? ThemeColors.playerOneBackground() : ThemeColors.playerTwoBackground()
                                : ThemeColors.activeBackground();
                        int textColor;
                        if (ThemeColors.usesPlayerColors()) {
                            if (number == 1) {
                                textColor = ThemeColors.playerOneText();
                            } else {
                                textColor = ThemeColors.playerTwoText();
                            }
                        } else {
                            textColor = ThemeColors.activeText();
                        }
                        int buttonBackground = ThemeColors.usesPlayerColors()
                                ? number == 1 ? ThemeColors.playerOneButtonBackground() : ThemeColors.playerTwoButtonBackground()
                                : ThemeColors.activeButtonBackground();
                        int buttonText = ThemeColors.usesPlayerColors()
                                ? number == 1 ? ThemeColors.playerOneButtonText() : ThemeColors.playerTwoButtonText()
                                : ThemeColors.activeButtonText();
                        CardStyler.applyCardColors(binding1, background, textColor, data.selectedTimer, stage1);
                        SharedPreferences prefs = Preferences.prefs;
                        // The stroke that marks the selectable player is on unless the preference
                        // is switched off.
                        if (prefs.getBoolean("STROKE_FOR_SELECTABLE_PLAYER", true)) {
                            int strokeWidth = (int) Dimensions.dpToPx(8);
                            binding1.cardTwo.setStrokeWidth(strokeWidth);
                        }
                        binding1.titleThree.setTextColor(textColor);
                        binding1.subtitle.setTextColor(textColor);
                        ColumnNames.showViews(binding1.actionOne, binding1.actionTwo);
                        CardStyler.applyButtonColors(binding1, buttonBackground, buttonText);
                        ColumnNames.applyTextStyle(binding1.titleTwo, stage1.increment.label());
                        ColumnNames.applyTextStyle(binding1.actionThree, ViewHelpers.defaultText());
                        CardStyler.styleTitle(binding1.titleOne);
                        AppCompatImageView icon = binding1.iconOne;
                        icon.setImageResource(2131165373);
                        icon.setVisibility(0);
                        binding1.menuButton.setVisibility(8);
                        // dimmed colors of the waiting player
                        int inactiveBackground = TaskUtils.dimColor(ThemeColors.usesPlayerColors()
                                ? number == 2 ? ThemeColors.playerOneBackground() : ThemeColors.playerTwoBackground()
                                : ThemeColors.isDarkTheme() ? ThemeColors.activeBackground()
                                : prefs.getInt("TIMER_BACKGROUND_INACTIVE", ThemeColors.DEFAULT_INACTIVE_BACKGROUND), 20,
                                ThemeColors.isDarkTheme());
                        int inactiveText = ThemeColors.usesPlayerColors()
                                ? TaskUtils.dimColor(number == 2 ? ThemeColors.playerOneText() : ThemeColors.playerTwoText(), 50, ThemeColors.isDarkTheme())
                                : ThemeColors.isDarkTheme() ? TaskUtils.withAlpha(ThemeColors.activeText(), 50)
                                : TaskUtils.contrastColor(TaskUtils.normalizeColor(prefs.getInt("TIMER_BACKGROUND_INACTIVE", ThemeColors.DEFAULT_INACTIVE_BACKGROUND)));
                        int inactiveButtonBackground = ThemeColors.usesPlayerColors()
                                ? TaskUtils.dimColor(number == 2 ? ThemeColors.playerOneButtonBackground() : ThemeColors.playerTwoButtonBackground(), 20, ThemeColors.isDarkTheme())
                                : ThemeColors.isDarkTheme() ? TaskUtils.withAlpha(ThemeColors.activeButtonBackground(), 20)
                                : prefs.getInt("BUTTONS_BACKGROUND_INACTIVE", ThemeColors.DEFAULT_INACTIVE_BUTTONS);
                        int inactiveButtonText = ThemeColors.usesPlayerColors()
                                ? TaskUtils.dimColor(number == 2 ? ThemeColors.playerOneButtonText() : ThemeColors.playerTwoButtonText(), 50, ThemeColors.isDarkTheme())
                                : ThemeColors.isDarkTheme() ? TaskUtils.withAlpha(ThemeColors.activeButtonText(), 50)
                                : TaskUtils.contrastColor(TaskUtils.normalizeColor(prefs.getInt("BUTTONS_BACKGROUND_INACTIVE", ThemeColors.DEFAULT_INACTIVE_BUTTONS)));
                        // The waiting card's stroke is cleared, so only one card is ever outlined.
                        binding2.cardTwo.setStrokeWidth(0);
                        CardStyler.applyCardColors(binding2, inactiveBackground, inactiveText, data.selectedTimer, stage2);
                        CardStyler.applyButtonColors(binding2, inactiveButtonBackground, inactiveButtonText);
                        CardStyler.styleTitle(binding2.titleOne);
                        ColumnNames.hideViews(binding2.actionOne, binding2.actionTwo);
                        ColumnNames.applyTextStyle(binding2.titleTwo, stage2.increment.label());
                        ColumnNames.applyTextStyle(binding2.actionThree, ViewHelpers.defaultText());
                        View otherIcon = binding2.iconOne;
                        if (otherIcon.getVisibility() == 0) {
                            otherIcon.setVisibility(8);
                        }
                        View otherMenu = binding2.menuButton;
                        if (otherMenu.getVisibility() == 0) {
                            otherMenu.setVisibility(8);
                        }
                    }
                }
                return unit;
            case 2:
                View view = (View) obj;
                B4.h.e("it", view);
                String newName = ((ChessTimer) payload).name;
                EntryAdapter adapter = (EntryAdapter) source;
                // only a tap on a different timer changes the selection
                if (!B4.h.a(newName, adapter.model.selectedTimer.name)) {
                    EntryViewHolder vh = (EntryViewHolder) holder;
                    String title = vh.titleView.getText().toString();
                    // Selection is made by the title shown in the row, not by the tapped timer's
                    // name.
                    adapter.model.setSelectedTimer(title);
                    vh.showSelected();
                    adapter.callbacks.f(view);
                }
                return unit;
            default:
                View itemView = (View) obj;
                B4.h.e("itemView", itemView);
                EntryViewHolder vh2 = (EntryViewHolder) payload;
                // Locked rows ignore taps entirely.
                if (!vh2.locked) {
                    CompoundButton checkBox = vh2.checkBox;
                    boolean checked = checkBox.isChecked();
                    boolean nowChecked = !checked;
                    Boolean np = nowChecked;
                    ((Map) ((TimerSelection) source).checkedTimers.getValue()).put((ChessTimer) holder, np);
                    checkBox.setChecked(nowChecked);
                    // A checked row is raised to elevation 52 and an unchecked one drops back to
                    // 3.
                    float elevation = !checked ? 52.0f : 3.0f;
                    WeakHashMap weakHashMap = R.L_2.a;
                    R.C_2.l(itemView, elevation);
                }
                return unit;
        }
    }
}
