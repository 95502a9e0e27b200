/*
 * Carries out one of four callbacks chosen by the mode given at construction, and reads the four
 * Object fields as different types in each mode, so each caller must pass its arguments in the
 * order its mode expects. Mode 0 dismisses a dialog and saves a ready timer. Mode 1 reads the
 * add-timer form, builds a ChessTimer for the checked mode card, collects error codes and saves
 * only if validation passes. Mode 2 expands one slot card and animates all of them, and any other
 * mode writes a remaining time onto a card and triggers the almost-over sound. Every path returns
 * Unit.
 */
package app.elralio.tasks;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.text.Html;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;


import giulio.di.maria.elralio.ui.fragments.AddChessTimerFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import app.binding.CardLayoutBinding;
import app.binding.FragmentAddChessTimerBinding;
import app.binding.ModeRowBinding;
import app.timers.PlayerTimer;
import app.timers.viewmodel.TimersViewModel;
import app.timer.util.ColumnNames;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import slots.SlotItem;
import timer.ChessTimer;
import timer.Increment;
import timer.Stage;
import timer.IncrementType;
import widgets.ViewAnimations;

/**
 * Field types depend on mode. In mode 0, editText holds a ChessTimer and timerList the name to
 * save it under. In mode 2, dialog holds the clicked SlotItem, editText the list of all items, and
 * fragment and timerList two ColorPreferencesAction callbacks. In the default mode, dialog holds
 * the card binding, editText a LifecycleOwner, fragment a PlayerTimer and timerList a
 * TimersViewModel.
 */
public final class AddTimerConfirmLambda implements Function1<Object, Object> {
    public final int mode;
    public final Object editText;
    public final Object fragment;
    public final Object dialog;
    public final Object timerList;

    /**
     * Parameters arrive as dialog, fragment, editText, timerList, mode, which is not the order of
     * the field declarations, so callers must follow this signature.
     */
    public AddTimerConfirmLambda(Object dialog, Object fragment, Object editText, Object timerList, int mode) {
        this.mode = mode;
        this.dialog = dialog;
        this.fragment = fragment;
        this.editText = editText;
        this.timerList = timerList;
    }

    /**
     * Fixes mode 1, where timerList must be a mutable ArrayList because the checks below append
     * error codes to it.
     */
    public AddTimerConfirmLambda(AppCompatEditText editText, AddChessTimerFragment fragment, Dialog dialog, ArrayList timerList) {
        this.mode = 1;
        this.editText = editText;
        this.fragment = fragment;
        this.dialog = dialog;
        this.timerList = timerList;
    }

    @Override
    public final Object invoke(Object obj) {
        long startMillis;
        Stage stage1;
        Stage stage2;
        Long stageThreeMillis;
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                View view = (View) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "it");
                ColumnNames.disable(view);
                ((Dialog) this.dialog).dismiss();
                // checkNotNull throws NullPointerException if no timer was passed, so saveTimer
                // never receives null.
                ChessTimer timer = (ChessTimer) this.editText;
                kotlin.jvm.internal.Intrinsics.checkNotNull(timer);
                ((AddChessTimerFragment) this.fragment).saveTimer(timer, (String) this.timerList);
                return unit;
            case 1:
                View clickedView = (View) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clickedView, "it");
                // The name is trimmed and stored on the fragment before any branch runs, so it is
                // recorded even when validation later fails.
                String timerName = StringsKt.trim((CharSequence) String.valueOf(((AppCompatEditText) this.editText).getText())).toString();
                AddChessTimerFragment addChessTimerFragment = (AddChessTimerFragment) this.fragment;
                addChessTimerFragment.setLastAddedName(timerName);
                Dialog dialog = (Dialog) this.dialog;
                FragmentAddChessTimerBinding clockScreenBinding = addChessTimerFragment.binding;
                // With a null binding nothing is built or saved, but the dialog is still dismissed
                // below.
                if (clockScreenBinding != null) {
                    if (clockScreenBinding.tpmModeCard.radioButton.isChecked()) {
                        Pair<Long, Long> delayTimes = ColumnNames.getTimeRangeFromViews(clockScreenBinding.tpmTimePicker);
                        long player1Millis = ((Number) delayTimes.getFirst()).longValue();
                        long player2Millis = ((Number) delayTimes.getSecond()).longValue();
                        IncrementType timeMode = IncrementType.Delay;
                        // In this mode the same picked value is each player's start time and also
                        // the amount of that player's Increment.
                        Increment increment1 = new Increment(1, player1Millis, 4, 0);
                        Increment increment2 = new Increment(1, player2Millis, 4, 0);
                        // The three booleans mark the mode: this branch sets only the third,
                        // hourglass the second, FIDE the first and classic none. The name argument
                        // is empty because the typed name goes to validateTimer and saveTimer
                        // instead.
                        ChessTimer chessTimer = new ChessTimer("", false, false, true, player1Millis, player2Millis, null, null, null, increment1, increment2);
                        // For example, 500 and 500 ms add only TIME3, because the second check
                        // skips equal times. 500 and 2000 add TIME1, 2000 and 500 add TIME2, and
                        // 500 and 700 add TIME1 and TIME2.
                        boolean sameTime = player1Millis == player2Millis;
                        // times under one second are reported by the validation step
                        if (player1Millis < 1000) {
                            if (sameTime) {
                                ((ArrayList) this.timerList).add("TIME3");
                            } else {
                                ((ArrayList) this.timerList).add("TIME1");
                            }
                        }
                        if (player2Millis < 1000) {
                            if (!sameTime) {
                                ((ArrayList) this.timerList).add("TIME2");
                            }
                        }
                        // The codes must be appended before this call because validateTimer
                        // receives the same list. The timer is saved only when it returns true.
                        if (addChessTimerFragment.validateTimer(dialog, chessTimer, timerName, (ArrayList) this.timerList)) {
                            addChessTimerFragment.saveTimer(chessTimer, timerName);
                        }
                    } else if (clockScreenBinding.hourglassModeCard.radioButton.isChecked()) {
                        // Uses the same picker and error codes as the delay branch, but both
                        // increments are fixed with a zero amount instead of the picked times.
                        Pair<Long, Long> hourglassTimes = ColumnNames.getTimeRangeFromViews(clockScreenBinding.hourglassTimePicker);
                        long player1Millis = ((Number) hourglassTimes.getFirst()).longValue();
                        long player2Millis = ((Number) hourglassTimes.getSecond()).longValue();
                        Increment increment1 = new Increment(0, 0L, 7, 0);
                        Increment increment2 = new Increment(0, 0L, 7, 0);
                        ChessTimer chessTimer = new ChessTimer("", false, true, false, player1Millis, player2Millis, null, null, null, increment1, increment2);
                        boolean sameTime = player1Millis == player2Millis;
                        if (player1Millis < 1000) {
                            if (sameTime) {
                                ((ArrayList) this.timerList).add("TIME3");
                            } else {
                                ((ArrayList) this.timerList).add("TIME1");
                            }
                        }
                        if (player2Millis < 1000) {
                            if (!sameTime) {
                                ((ArrayList) this.timerList).add("TIME2");
                            }
                        }
                        if (addChessTimerFragment.validateTimer(dialog, chessTimer, timerName, (ArrayList) this.timerList)) {
                            addChessTimerFragment.saveTimer(chessTimer, timerName);
                        }
                    } else if (clockScreenBinding.fideModeCard.radioButton.isChecked()) {
                        AppCompatTextView stageOneTimeView = clockScreenBinding.stage1Time;
                        // A first-stage time under 1000 ms adds STAGE1TIME whether or not the
                        // later rows are visible.
                        long stageOneTime = ColumnNames.parseTimeToMillis(stageOneTimeView.getText().toString());
                        if (stageOneTime < 1000) {
                            ((ArrayList) this.timerList).add("STAGE1TIME");
                        }
                        // the second and third stages are only read while their rows are visible
                        if (clockScreenBinding.stage1MovesLayout.getVisibility() == View.VISIBLE) {
                            long stageTwoTime = ColumnNames.parseTimeToMillis(clockScreenBinding.stage2Time.getText().toString());
                            if (stageTwoTime < 1000) {
                                ((ArrayList) this.timerList).add("STAGE2TIME");
                            }
                            // Integer.parseInt throws NumberFormatException on an empty or
                            // non-numeric moves field, which ends this click before validation and
                            // before the dialog is dismissed.
                            int stageOneMoves = Integer.parseInt(clockScreenBinding.stage1Moves.getText().toString());
                            // Stage one keeps a move count only when the second row is visible;
                            // otherwise it is built below with 0 moves.
                            long stageOneMillis = ColumnNames.parseTimeToMillis(stageOneTimeView.getText().toString());
                            stage1 = new Stage(stageOneMoves, stageOneMillis);
                            // The Stage is already built with the count, so a count under 1 is
                            // both stored and reported as STAGE1MOVE.
                            if (stageOneMoves < 1) {
                                ((ArrayList) this.timerList).add("STAGE1MOVE");
                            }
                            // A visible third row adds the stage-two move count and a third-stage
                            // time, which has no Stage object and reaches ChessTimer as a bare
                            // Long.
                            if (clockScreenBinding.stage2MovesLayout.getVisibility() == View.VISIBLE) {
                                int stageTwoMoves = Integer.parseInt(clockScreenBinding.stage2Moves.getText().toString());
                                if (stageTwoMoves < 1) {
                                    ((ArrayList) this.timerList).add("STAGE2MOVE");
                                }
                                long stageThreeTime = ColumnNames.parseTimeToMillis(clockScreenBinding.stage3Time.getText().toString());
                                stage2 = new Stage(stageTwoMoves, stageTwoTime);
                                stageThreeMillis = stageThreeTime;
                                if (stageThreeTime < 1000) {
                                    ((ArrayList) this.timerList).add("STAGE3TIME");
                                }
                            } else {
                                // Without the third row, stage two gets 0 moves and the
                                // third-stage time is null.
                                stage2 = new Stage(0, stageTwoTime);
                                stageThreeMillis = null;
                            }
                        } else {
                            // With only one row visible, stage one gets 0 moves and there are no
                            // later stages. In this case the stage-two time is neither read nor
                            // checked.
                            stage1 = new Stage(0, stageOneTime);
                            stage2 = null;
                            stageThreeMillis = null;
                        }
                        // The same helper the classic branch calls, here given the FIDE radio
                        // group, picker and Fischer moves panel.
                        Pair<Increment, Increment> increments = AddChessTimerFragment.readIncrements(clockScreenBinding.fideIncrementRadios, clockScreenBinding.fideIncrementPicker, clockScreenBinding.fideFischerMoves);
                        Increment increment1 = increments.getFirst();
                        Increment increment2 = increments.getSecond();
                        // Both players start from the first stage's time. For example, a 90-minute
                        // first stage gives each player 5,400,000 ms.
                        startMillis = stage1.time;
                        ChessTimer chessTimer = new ChessTimer("", true, false, false, startMillis, startMillis, stage1, stage2, stageThreeMillis, increment1, increment2);
                        if (addChessTimerFragment.validateTimer(dialog, chessTimer, timerName, (ArrayList) this.timerList)) {
                            addChessTimerFragment.saveTimer(chessTimer, timerName);
                        }
                    } else {
                        // Reached when none of the other cards is checked, so classic is the
                        // fallback mode.
                        ModeRowBinding timeInputBinding = clockScreenBinding.classicTimePicker;
                        Pair<Long, Long> classicTimes = ColumnNames.getTimeRangeFromViews(timeInputBinding);
                        long player1Millis = ((Number) classicTimes.getFirst()).longValue();
                        long player2Millis = ((Number) classicTimes.getSecond()).longValue();
                        Pair<Increment, Increment> classicIncrements = AddChessTimerFragment.readIncrements(clockScreenBinding.classicIncrementRadios, clockScreenBinding.classicIncrementPicker, clockScreenBinding.classicFischerMoves);
                        Increment increment1 = classicIncrements.getFirst();
                        Increment increment2 = classicIncrements.getSecond();
                        ChessTimer chessTimer = new ChessTimer("", false, false, false, player1Millis, player2Millis, null, null, null, increment1, increment2);
                        boolean sameTime = player1Millis == player2Millis;
                        if (player1Millis < 1000) {
                            if (sameTime) {
                                ((ArrayList) this.timerList).add("TIME3");
                            } else {
                                ((ArrayList) this.timerList).add("TIME1");
                            }
                        }
                        if (player2Millis < 1000) {
                            if (!sameTime) {
                                ((ArrayList) this.timerList).add("TIME2");
                            }
                        }
                        if (addChessTimerFragment.validateTimer(dialog, chessTimer, timerName, (ArrayList) this.timerList)) {
                            addChessTimerFragment.saveTimer(chessTimer, timerName);
                        }
                    }
                }
                // Runs after every branch, whether validation passed or not, as long as no
                // exception was thrown above.
                dialog.dismiss();
                return unit;
            case 2:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((View) obj, "<unused var>");
                SlotItem clickedItem = (SlotItem) this.dialog;
                // If the clicked item is already expanded, only the fragment callback runs and
                // nothing animates. Otherwise the item expands and the timerList callback runs
                // after the animations start.
                if (clickedItem.expanded) {
                    ((ColorPreferencesAction) this.fragment).invoke();
                } else {
                    clickedItem.expanded = true;
                    Iterable<SlotItem> items = (ArrayList<SlotItem>) this.editText;
                    // only the clicked item stays expanded
                    for (SlotItem item : items) {
                        // Items are matched by card view id, not by object identity.
                        if (clickedItem.card.getId() != item.card.getId()) {
                            item.expanded = false;
                        }
                    }
                    // This is a separate pass so every expanded flag is final before any animation
                    // reads it. An expanded item animates to elevation 4 and the others to 0, with
                    // card and content animated together.
                    for (SlotItem item : items) {
                        AnimatorSet animatorSet = new AnimatorSet();
                        ValueAnimator elevation = ViewAnimations.animateElevation(item.card, item.expanded ? 4 : 0);
                        boolean cardExpanded = item.expanded;
                        AnimatorSet cardAnimation = ViewAnimations.animateSelection(item.card, cardExpanded, false);
                        boolean contentExpanded = item.expanded;
                        animatorSet.playTogether(cardAnimation, elevation, ViewAnimations.animateSelection(item.content, contentExpanded, true));
                        animatorSet.start();
                    }
                    ((ColorPreferencesAction) this.timerList).invoke();
                }
                return unit;
            default:
                Long remaining = (Long) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNull(remaining);
                long remainingMillis = remaining.longValue();
                CardLayoutBinding card = (CardLayoutBinding) this.dialog;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(card, "<this>");
                // For example, 75,430 ms gives 1 minute and (75,430 − 60,000) / 1000 = 15 seconds,
                // shown as 1:15. 9,870 ms gives 0 minutes, 9 seconds and (870 / 10) = 87
                // hundredths, shown as 9.87 with the fraction in small text.
                long minutes = remainingMillis / 60000;
                long seconds = (remainingMillis - (60000 * minutes)) / 1000;
                String secondsFormat = "%d";
                String hundredths;
                String minutesPrefix;
                // hundredths of a second are shown only while under one minute
                if (minutes == 0) {
                    // At exactly 0 ms the hundredths stay empty, so the card shows a plain 0
                    // rather than 0.00.
                    hundredths = remainingMillis == 0 ? "" : String.format("%02d", Arrays.copyOf(new Object[]{Long.valueOf((remainingMillis % 1000) / 10)}, 1));
                    minutesPrefix = "";
                } else {
                    minutesPrefix = String.format(Locale.getDefault(), "%d", Arrays.copyOf(new Object[]{Long.valueOf(minutes)}, 1)).concat(":");
                    hundredths = "";
                    // Once minutes are shown, seconds are padded to two digits, so 61,000 ms reads
                    // 1:01.
                    secondsFormat = "%02d";
                }
                String secondsText = String.format(secondsFormat, Arrays.copyOf(new Object[]{Long.valueOf(seconds)}, 1));
                // Html.fromHtml is used only when hundredths are present, so the plain path never
                // carries markup.
                CharSequence timeText = !StringsKt.isBlank(hundredths) ? Html.fromHtml(minutesPrefix + secondsText + "<small>." + hundredths + "</small>") : minutesPrefix + secondsText;
                card.titleTwo.setText(timeText);
                // Every time this callback receives a remaining time, it looks up the lifecycle
                // scope of the owner held in editText and passes it, with the view model, to
                // playAlmostOverSound.
                androidx.lifecycle.LifecycleCoroutineScope scope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope((androidx.lifecycle.LifecycleOwner) this.editText);
                ((PlayerTimer) this.fragment).playAlmostOverSound(scope, (TimersViewModel) this.timerList);
                return unit;
        }
    }
}
