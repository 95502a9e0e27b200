/*
 * Static helpers for a timer setup row (ModeRowBinding) and for plain views, with no state of
 * their own beyond reading AppContext resources and the EdgeToEdge flag. Time text is parsed from
 * "S", "M:S" or "H:M:S" into milliseconds or single fields. ChessTimer player times and increments
 * are formatted back into the row, which switches the row's MotionLayout between its hidden,
 * same-amount and single-amount states. savePickerState and restorePickerState copy the row's
 * checkbox and three text fields to and from a Bundle, so both must be called with the same
 * prefix, isIncrement and game values. The rest set visibility, enabled state, click delay, window
 * insets, fades and button styling.
 */
package app.timer.util;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.view.OneShotPreDrawListener;

import java.util.ArrayList;
import java.util.Arrays;

import app.binding.ModeRowBinding;
import app.media.AppContext;
import app.ui.layout.InsetsPaddingListener;
import app.ui2.Animations;
import display.EdgeToEdge;
import giulio.di.maria.elralio.R;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import layout.DelayedClickListener;
import timer.ChessTimer;
import timer.Increment;

/**
 * Static view and time helpers of the app.
 */
public abstract class ColumnNames {

    public static void setOnClick(View view, Function1<? super View, ?> callback){
        // The delay comes from an integer resource and goes to DelayedClickListener together with
        // the callback; the listener replaces any click listener already set on the view.
        long delayTime = AppContext.resources.getInteger(R.integer.button_click_ms_delay);
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setOnClickListener(new DelayedClickListener(view, callback, delayTime));
    }
    public static boolean hasInputType(EditText view) {
        // Zero is InputType.TYPE_NULL, so this returns false only for a field whose input type is
        // cleared, and true for any other type.
        return view.getInputType() != 0;
    }

    /**
     * Each mask bit replaces one argument with a fixed value, so a caller can pass placeholders
     * and let the mask pick them. For example, mask 0x41 forces topScale to 1.0 and applyBottom to
     * false. Nothing is attached while EdgeToEdge.isEnabled is false.
     */
    public static void applyInsetsListener(
            View view,
            double topScale,
            double leftScale,
            double rightScale,
            boolean useCutoutOnly,
            boolean applyBottom,
            boolean applyLeft,
            boolean applyRight,
            int mask) {

        // Bit 2 does not take a caller value: it selects 1.0 or 0.0
        double bottomScale = (mask & 2) != 0 ? 1.0 : 0.0;
        // The bit overrides rather than combines: with bit 1 set, any topScale passed in is
        // discarded.
        if ((mask & 1) != 0) topScale = 1.0;
        if ((mask & 4) != 0) leftScale = 1.0;
        if ((mask & 8) != 0) rightScale = 1.0;
        // The bits from 0x10 upward only clear flags to false, so a flag passed as false can never
        // be turned on by the mask.
        if ((mask & 0x10) != 0) useCutoutOnly = false;
        if ((mask & 0x40) != 0) applyBottom = false;
        if ((mask & 0x80) != 0) applyLeft = false;
        if ((mask & 0x100) != 0) applyRight = false;

        Intrinsics.checkNotNullParameter(view, "<this>");
        if (EdgeToEdge.isEnabled) {
            // InsetsPaddingListener takes the cutout flag first and the left scale before the top
            // one, unlike this method's parameter order. Keep the mapping when editing either side.
            view.setOnApplyWindowInsetsListener(
                    new InsetsPaddingListener(useCutoutOnly, leftScale, topScale, rightScale, bottomScale, applyBottom, applyLeft, applyRight, false));
        }
    }

    /**
     * Each view is set to GONE, so it stops taking layout space, unlike setInvisible.
     */
    public static final void setGone(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    public static final void setInvisible(View... views) {
        for (View view : views) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * When the checkbox is checked, one field supplies both values. Otherwise firstTime gives the
     * first value and secondTime the second. This field mapping must match savePickerState and
     * restorePickerState.
     */
    public static final Pair<Long, Long> getTimeRangeFromViews(ModeRowBinding views){
        Intrinsics.checkNotNullParameter(views, "<this>");
        Pair<Long, Long> timeRange;
        // The checkbox alone decides which fields are read, and the unused ones may hold stale
        // text. Each parsed field can throw if its text is empty or not numeric.
        if(views.sameTimeCheckBox.isChecked()){
            long milliseconds = parseTimeToMillis(views.sameTime.getText().toString());
            timeRange = new Pair<>(milliseconds,milliseconds);
        }else{
            long maxMillis = parseTimeToMillis(views.firstTime.getText().toString());
            long increMillis = parseTimeToMillis(views.secondTime.getText().toString());
            // With the checkbox unchecked, firstTime "5:00" and secondTime "3" give the pair
            // (300000, 3000).
            timeRange = new Pair<>(maxMillis,increMillis);
        }
        return timeRange;
    }

    /**
     * Keys are prefix + Increment or Player + SameAmount, and time1 to time3 map to firstTime,
     * secondTime and sameTime. restorePickerState must read the same keys. Nothing is saved
     * when both isIncrement and game are true.
     */
    public static final void savePickerState(ModeRowBinding views, Bundle outState, String timerGroupPrefix, boolean isIncrement, boolean game) {
        // This skip must match the one in restorePickerState, which relies on no keys having been
        // written for this combination.
        if (isIncrement && game) {
            return;
        }
        outState.putBoolean(
                timerGroupPrefix + (isIncrement ? "Increment" : "Player") + "SameAmount",
                views.sameTimeCheckBox.isChecked()
        );
        // With prefix "game" and isIncrement false, the keys are "gamePlayerSameAmount" and
        // "gamePlayertime1" to "gamePlayertime3". The digit suffix is what ties each key to its
        // field in restorePickerState.
        String baseTimeKey = timerGroupPrefix + (isIncrement ? "Increment" : "Player") + "time";
        for (int i = 1; i <= 3; i++) {
            String value;
            switch (i) {
                case 1:
                    value = views.firstTime.getText().toString();
                    break;
                case 2:
                    value = views.secondTime.getText().toString();
                    break;
                case 3:
                    value = views.sameTime.getText().toString();
                    break;
                default:
                    value = views.sameTime.getText().toString();
            }
            // The raw text is saved unparsed, so invalid input survives a save and restore
            // unchanged.
            outState.putString(baseTimeKey + i, value);
        }
    }

    public static final int parseMinutes(String timeStr) {
        Intrinsics.checkNotNullParameter(timeStr, "time");
        // Only an empty string short-circuits; any non-numeric part, including an empty one such
        // as in "5:", makes Integer.parseInt throw NumberFormatException.
        if (timeStr.length() == 0) {
            return 0;
        }
        Iterable<String> timeParts = Arrays.asList(timeStr.split(":"));
        ArrayList<Integer> parsedValues = new ArrayList<>();
        for (String part : timeParts) {
            int val = Integer.parseInt(part);
            parsedValues.add(val);
        }
        int minutes = 0; // Default to 0 minutes if format is unexpected
        // The minutes field is the middle part of "H:M:S" and the first part of "M:S". A single
        // part such as "45" holds only seconds, so it gives 0.
        if (parsedValues.size() == 3) { // Format "H:M:S"
            minutes = parsedValues.get(1).intValue();
        } else if (parsedValues.size() == 2) { // Format "M:S"
            minutes = parsedValues.get(0).intValue();
        }
        // The clamp keeps the value in range for a minutes field, so "1:75:00" gives 59.
        if (minutes > 59) {
            minutes = 59;
        }
        return minutes;
    }

    public static final int parseSeconds(String timeStr) {
        if (timeStr.length() == 0) {
            return 0;
        }
        // The constant test always holds, so the backward search starts at the last character and
        // finds the final colon anywhere in the string.
        int index = (6 & 2) != 0 ? timeStr.length() - 1 : 0;
        Intrinsics.checkNotNullParameter(timeStr, "<this>");
        Intrinsics.checkNotNullParameter(":", "string");
        int lastColonIdx = timeStr.lastIndexOf(":", index);
        String secPart = timeStr;
        if (lastColonIdx != -1) {
            // Only the text after the last colon is parsed, so "1:02:07" gives 7, and text with no
            // colon is read whole, so "90" gives 90 before the clamp.
            secPart = timeStr.substring(lastColonIdx + 1, timeStr.length());
            Intrinsics.checkNotNullExpressionValue(secPart, "substring(...)");
        }
        int secondsVal = Integer.parseInt(secPart);
        // As in parseMinutes, values above 59 become 59. The earlier parts are never parsed here,
        // so a non-numeric hour or minute goes unnoticed.
        if (secondsVal > 59) {
            secondsVal = 59;
        }
        return secondsVal;
    }

    public static final int parseHours(String timeStr) {
        Intrinsics.checkNotNullParameter(timeStr, "time");
        if (timeStr.length() == 0) {
            return 0;
        }
        Iterable<String> timeParts = Arrays.asList(timeStr.split(":"));
        ArrayList<Integer> parsedValues = new ArrayList<>();
        for (String part : timeParts) {
            int val = Integer.parseInt(part);
            parsedValues.add(val);
        }
        int hours = 0; // Default to 0 hours
        // Hours exist only in the three-part form: "2:05:00" gives 2 and "5:00" gives 0. There is
        // no upper clamp as there is for minutes and seconds.
        if (parsedValues.size() == 3) { // Format "H:M:S"
            hours = parsedValues.get(0).intValue();
        }
        return hours;
    }

    public static final void enableAll(View... views) {
        for (View view : views) {
            enable(view);
        }
    }

    public static final void disableAll(View... views) {
        for (View view : views) {
            disable(view);
        }
    }

    public static final ObjectAnimator createAlphaAnimator(View view, float targetAlpha) {
        // With only a target value, the animator starts from the view's current alpha when it
        // runs. The caller must call start().
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, targetAlpha);
        animator.setDuration(Animations.getDurationMillis());
        return animator;
    }

    public static final long parseTimeToMillis(String timeString) {
        Intrinsics.checkNotNullParameter(timeString, "timeToConvert");
        // An empty string splits into one empty part, and Long.parseLong throws
        // NumberFormatException. Any part that is not a plain number throws the same way.
        Iterable<String> timeParts = Arrays.asList(timeString.split(":"));
        ArrayList<Long> parsedLongs = new ArrayList<>();
        for (String part : timeParts) {
            long val = Long.parseLong(part);
            parsedLongs.add(val);
        }
        int partCount = parsedLongs.size();
        long totalMillis;

        // Fields are not clamped here, unlike parseMinutes and parseSeconds, so "90" gives 90000
        // and "0:75" gives 75 minutes.
        if (partCount == 1) { // SS
            totalMillis = parsedLongs.get(0) * 1000L;
        } else if (partCount == 2) { // MM:SS
            totalMillis = parsedLongs.get(0) * 60L * 1000L; // Minutes to Millis
            totalMillis += parsedLongs.get(1) * 1000L;      // Seconds to Millis
        } else if (partCount == 3) { // HH:MM:SS
            // For example, "1:02:03" gives 3600000 + 120000 + 3000 = 3723000.
            totalMillis = parsedLongs.get(0) * 60L * 60L * 1000L; // Hours to Millis
            totalMillis += parsedLongs.get(1) * 60L * 1000L;        // Minutes to Millis
            totalMillis += parsedLongs.get(2) * 1000L;              // Seconds to Millis
        } else {
            // Four or more parts, such as "1:2:3:4", end up here rather than being cut short.
            throw new IllegalArgumentException("Invalid time string format: " + timeString);
        }
        return totalMillis;
    }

    public static final String quoteString(String name) {
        // The name is put between single quotes as it is, so a quote inside the name is not
        // escaped.
        return "'" + name + "'";
    }

    public static final void setVisible(View view, boolean show) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // Hiding uses GONE, which frees the layout space, not INVISIBLE.
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * This overload only shows views; there is no varargs way to hide them here, so setGone or
     * setInvisible is used for that.
     */
    public static final void setVisible(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static final void enable(View view){
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setEnabled(true);
    }

    public static final void disable(View view){
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setEnabled(false);
    }

    /**
     * If both increments are zero, the time views are hidden. Equal increments use the same-amount
     * layout, and unequal ones fill firstTime from increment1 and secondTime from increment2.
     */
    public static final void updateTimerViews(ModeRowBinding timerViews,
                                        ChessTimer chessTimer) {
        Increment increment1 = chessTimer.increment1;
        long inc = increment1.incrementInterval;

        MotionLayout motionLayout = timerViews.rootView;
        Increment increment2 = chessTimer.increment2;
        // The row is hidden only when both intervals are zero; one nonzero side is enough to show
        // the time fields.
        if (inc == 0 && increment2.incrementInterval == 0) {
            motionLayout.transitionToState(R.id.set_views_GONE);
        } else {
            AppCompatTextView increment = timerViews.titleLabel;
            // The title and checkbox are set back to full opacity on every visible path, so a fade
            // left on them from the hidden state does not persist.
            increment.setAlpha(1.0F);
            AppCompatCheckBox sameTimeCheckBox = timerViews.sameTimeCheckBox;
            sameTimeCheckBox.setAlpha(1.0F);

            // The choice between the same-amount and single-amount layouts rests on
            // Increment.equals over the whole objects, while only incrementInterval is displayed.
            if (increment1.equals(increment2)) {
                sameTimeCheckBox.setChecked(true);
                motionLayout.transitionToState(R.id.set_same_amount_time);
                // The remainder under one second is dropped: 3723500 ms gives hours 1, minutes 2,
                // seconds 3, shown as "1:02:03". An interval of 90000 ms has no hours and shows as
                // "1:30".
                int seconds = (int) (inc / 1000 % 60);
                int minutes = (int) (inc / 60000 % 60);
                int hours = (int) (inc / 3600000);
                String formattedIncrement;
                if (hours > 0) {
                    formattedIncrement = String.format("%d:%02d:%02d", hours, minutes, seconds);
                } else {
                    formattedIncrement = String.format("%d:%02d", minutes, seconds);
                }
                timerViews.sameTime.setText(formattedIncrement);
            } else {
                // The checkbox is left as it is on this path, and only firstTime and secondTime
                // are written.
                motionLayout.transitionToState(R.id.set_single_amount_time);
                // Format from incrementInterval for main time string
                int seconds = (int) (inc / 1000 % 60);
                int minutes = (int) (inc / 60000 % 60);
                int hours = (int) (inc / 3600000);
                String formattedTime;
                if (hours > 0) {
                    formattedTime = String.format("%d:%02d:%02d", hours, minutes, seconds);
                } else {
                    formattedTime = String.format("%d:%02d", minutes, seconds);
                }
                timerViews.firstTime.setText(formattedTime);

                // Format from the second increment's interval
                int secondsInc = (int) (increment2.incrementInterval / 1000 % 60);
                int minutesInc = (int) (increment2.incrementInterval / 60000 % 60);
                int hoursInc = (int) (increment2.incrementInterval / 3600000);
                String formattedIncrementTime;
                if (hoursInc > 0) {
                    formattedIncrementTime = String.format("%d:%02d:%02d", hoursInc, minutesInc, secondsInc);
                } else {
                    formattedIncrementTime = String.format("%d:%02d", minutesInc, secondsInc);
                }
                timerViews.secondTime.setText(formattedIncrementTime);
            }
        }
    }

    public static final void setNotClickable(View... views) {
        Intrinsics.checkNotNullParameter(views, "views");
        // Clickability is only cleared, so views that still have listeners can be made clickable
        // again later.
        for (View view : views) {
            view.setClickable(false);
        }
    }

    public static final void restorePickerState(
            ModeRowBinding timerViews,
            Bundle savedState,
            String timerGroupPrefix,
            boolean isIncrement,
            boolean game) {
        Intrinsics.checkNotNullParameter(savedState, "savedState");

        MotionLayout motionLayout = timerViews.rootView;
        // This pairs with the early return in savePickerState: no saved keys exist for this case,
        // so the views are set by a pre-draw task instead.
        if (isIncrement && game) {
            // The state jump is put off until just before the next draw of the layout, and nothing
            // is read from savedState on this path.
            OneShotPreDrawListener.add(motionLayout, () -> motionLayout.jumpToState(R.id.end_of_incrementClassic));
            return;
        }
        // A missing key reads as false, so a bundle that has never been saved restores the
        // single-amount layout.
        boolean isSameAmount = savedState.getBoolean(
                timerGroupPrefix + (isIncrement ? "Increment" : "Player") + "SameAmount"
        );

        // jumpToState applies the layout at once without an animation, unlike the
        // transitionToState calls in updateTimerViews.
        motionLayout.jumpToState(isSameAmount ? R.id.set_same_amount_time : R.id.set_single_amount_time);

        AppCompatCheckBox checkBox = timerViews.sameTimeCheckBox;
        // The checked state is set in a one-shot task that runs just before the checkbox next
        // draws, after the layout jump above, not at once.
        OneShotPreDrawListener.add(checkBox, () -> checkBox.setChecked(isSameAmount));
        String baseTimeKey = timerGroupPrefix + (isIncrement ? "Increment" : "Player") + "time";
        String defaultTimeValue = AppContext.getString(R.string.default_set_time);
        for (int i = 1; i <= 3; i++) {
            String savedTime = savedState.getString(baseTimeKey + i);
            // A field with no saved string gets the default_set_time text, so all three fields are
            // always written.
            String timeToSet = savedTime != null ? savedTime : defaultTimeValue;

            switch(i) {
                case 1: timerViews.firstTime.setText(timeToSet);       break;
                case 2: timerViews.secondTime.setText(timeToSet); break;
                case 3: timerViews.sameTime.setText(timeToSet); break;
                default: break;
            }
        }
    }

    /**
     * Equal player times fill only sameTime. Otherwise player 1 goes to firstTime and
     * player 2 to secondTime, with the same H:MM:SS or M:SS format as updateTimerViews.
     */
    public static final void populateChessTimer(ModeRowBinding timerViews, ChessTimer chessTimerToPopulate) {
        Intrinsics.checkNotNullParameter(chessTimerToPopulate, "chessTimerToPopulate");

        MotionLayout motionLayout = timerViews.rootView;
        long player2Millis = chessTimerToPopulate.play2Mill;
        long player1Millis = chessTimerToPopulate.play1Mill;

        // Both times are compared in exact milliseconds, so a difference below one second still
        // selects the single-amount layout even though both would show the same text.
        if (player1Millis == player2Millis) { // Same time for both
            timerViews.sameTimeCheckBox.setChecked(true);
            motionLayout.transitionToState(R.id.set_same_amount_time);

            // 5400000 ms gives hours 1, minutes 30, seconds 0, so sameTime shows "1:30:00". 300000
            // ms shows as "5:00".
            int seconds = (int) (player1Millis / 1000 % 60);
            int minutes = (int) (player1Millis / 60000 % 60);
            int hours = (int) (player1Millis / 3600000);

            String sameTimeText;
            if (hours > 0) {
                sameTimeText = String.format("%d:%02d:%02d", hours, minutes, seconds);
            } else {
                sameTimeText = String.format("%d:%02d", minutes, seconds);
            }
            timerViews.sameTime.setText(sameTimeText);
        } else { // Different times
            // Each player's time is formatted on its own, player 1 into firstTime and player 2
            // into secondTime, so the mapping matches getTimeRangeFromViews.
            motionLayout.transitionToState(R.id.set_single_amount_time);

            // Format Player 1 time for firstTime
            int secondsP1 = (int) (player1Millis / 1000 % 60);
            int minutesP1 = (int) (player1Millis / 60000 % 60);
            int hoursP1 = (int) (player1Millis / 3600000);
            String p1TimeText;
            if (hoursP1 > 0) {
                p1TimeText = String.format("%d:%02d:%02d", hoursP1, minutesP1, secondsP1);
            } else {
                p1TimeText = String.format("%d:%02d", minutesP1, secondsP1);
            }
            timerViews.firstTime.setText(p1TimeText);

            // Format Player 2 time for secondTime
            int secondsP2 = (int) (player2Millis / 1000 % 60);
            int minutesP2 = (int) (player2Millis / 60000 % 60);
            int hoursP2 = (int) (player2Millis / 3600000);
            String p2TimeText;
            if (hoursP2 > 0) {
                p2TimeText = String.format("%d:%02d:%02d", hoursP2, minutesP2, secondsP2);
            } else {
                p2TimeText = String.format("%d:%02d", minutesP2, secondsP2);
            }
            timerViews.secondTime.setText(p2TimeText);
        }
    }

    /** Gives the two buttons the width of the wider one, so the pair lines up. */
    public static final void alignButtons(android.widget.Button first, android.widget.Button second) {
        // MeasureSpec.UNSPECIFIED gives each button its natural width, whatever constraints the
        // parent applies.
        first.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        second.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = Math.max(first.getMeasuredWidth(), second.getMeasuredWidth());
        // A minimum width is set, not a fixed one, so later measure passes can still make a button
        // wider but not narrower than the pair's maximum.
        first.setMinWidth(width);
        second.setMinWidth(width);
    }

    /** A card button in its own (buttons) colour: opaque and raised over the card. */
    public static final void applyDualStyle(android.widget.Button button) {
        button.setAlpha(1f);
        // The density factor turns 2 dp into pixels, so at density 3.0 the elevation is 6 px.
        button.setElevation(2 * button.getResources().getDisplayMetrics().density);
    }

    /** A card button in the card's colour: flat, its background see-through. */
    public static final void applySingleStyle(android.widget.Button button) {
        // Only the background tint is cleared; alpha is not reset, so a button earlier styled by
        // applyDualStyle keeps the alpha it had.
        button.setBackgroundTintList(android.content.res.ColorStateList.valueOf(android.graphics.Color.TRANSPARENT));
        button.setElevation(0f);
    }

    /** Enables or disables a section and every view in it; a disabled section is dimmed. */
    public static final void setEnabledState(android.view.ViewGroup group, boolean enabled) {
        group.setEnabled(enabled);
        // The dimming is applied to the group once, so its children are drawn at half opacity
        // without their own alpha being changed.
        group.setAlpha(enabled ? 1f : 0.5f);
        for (int i = 0; i < group.getChildCount(); i++) {
            // Only direct children are reached; views nested inside a child group keep their own
            // enabled state.
            group.getChildAt(i).setEnabled(enabled);
        }
    }
}
