/*
 * Turns the three NumberPicker values plus an offset into a millisecond total when the time dialog
 * is confirmed, and installs it as new Countdowns. The order matters: the truncation for interval
 * clocks and the hourglass cap run before getTimeDifference, so the other player's time is derived
 * from the final value. This player's countdown and card are set last, then the dialog closes.
 */
package app.elralio.tasks;

import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;

import app.binding.CardLayoutBinding;
import countdown.Countdown;
import kotlin.jvm.functions.Function1;
import giulio.di.maria.elralio.ui.fragments.MainFragment;
import kotlin.jvm.internal.Intrinsics;
import app.timers.PlayerTimer;
import kotlin.Unit;
import kotlin.Pair;
import app.timers.viewmodel.TimersViewModel;
import cards.CardStyler;
import time.TimeParts;

/**
 * Confirmation callback for the time picker dialog: reads the picker values, sets this
 * player's timer and, when a time difference applies, the other player's timer, updates
 * their views, then dismisses the dialog.
 */
public final class TimeSettingsConfirmHandler implements Function1 {
    public final NumberPicker hoursPicker;
    public final NumberPicker minutesPicker;
    public final NumberPicker secondsPicker;
    /**
     * Only offsetMillis is read, and it is added to the picked time.
     */
    public final TimeParts offset;
    public final PlayerTimer timerState;
    public final MainFragment fragment;
    public final Dialog dialog;

    public TimeSettingsConfirmHandler(NumberPicker hoursPicker, NumberPicker minutesPicker,
                                      NumberPicker secondsPicker, TimeParts offset,
                                      PlayerTimer timerState, MainFragment fragment, Dialog dialog) {
        this.hoursPicker = hoursPicker;
        this.minutesPicker = minutesPicker;
        this.secondsPicker = secondsPicker;
        this.offset = offset;
        this.timerState = timerState;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        // Each factor is a long literal, so the sum is computed in long. For example, 1 h, 2 min,
        // 3 s and an offset of 450 give 3600000 + 120000 + 3000 + 450 = 3723450 ms.
        long totalMs = hoursPicker.getValue() * 3600000L
                + minutesPicker.getValue() * 60000L
                + secondsPicker.getValue() * 1000L
                + offset.offsetMillis;
        PlayerTimer timer = timerState;
        if (timer.increment.getHasInterval()) {
            // Integer division drops the sub-second part, so 3723450 becomes 3723000, and that
            // value is also written to remainingMillis.
            long trimmed = (totalMs / 1000L) * 1000L;
            timer.remainingMillis = trimmed;
            totalMs = trimmed;
        }
        MainFragment fragment = this.fragment;
        int playerNumber = timer.playerNumber;
        // The first card is used for this player's time and the second for the opponent's.
        Pair views = fragment.getTimerBindings(playerNumber);
        CardLayoutBinding ownCard = (CardLayoutBinding) views.getFirst();
        CardLayoutBinding otherCard = (CardLayoutBinding) views.getSecond();
        if (fragment.getViewModel().selectedTimer.isHourglass) {
            // In hourglass mode the total is capped at the game's total time.
            totalMs = Math.min(totalMs, fragment.getViewModel().getTotalTime());
        }
        Number adjustedMs = fragment.getViewModel().getTimeDifference(totalMs);
        // A null difference leaves the opponent's timer untouched. A value replaces the opponent's
        // countdown, with negatives clamped to 0, while the card shows the unclamped value.
        if (adjustedMs != null) {
            long adjusted = adjustedMs.longValue();
            TimersViewModel viewModel = fragment.getViewModel();
            PlayerTimer otherTimer = (playerNumber == 2) ? viewModel.getPlayerOneTimer() : viewModel.getPlayerTwoTimer();
            otherTimer.countdown = new Countdown(adjusted >= 0L ? adjusted : 0L, 10L);
            CardStyler.showTotalTime(otherCard, adjusted);
        }
        // This player's countdown is replaced whether or not the difference branch ran.
        timer.countdown = new Countdown(totalMs, 10L);
        CardStyler.showTotalTime(ownCard, totalMs);
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
