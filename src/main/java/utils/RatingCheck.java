package utils;

import android.content.SharedPreferences;

import app.media.AppContext;
import app.ui.buttons.ButtonAnimationState;
import logging.Logger;
import settings.Settings;

/** Whether a screen shows the rating card. */
public final class RatingCheck {
    private RatingCheck() {}

    /**
     * Due while the card has not been answered (the key named like the rating event) and at least
     * two games have ended (GAME_ENDED_TIMES in shortRange or longRange).
     */
    public static boolean shouldShowRating(String screen) {
        SharedPreferences preferences = Settings.sharedPreferences;
        boolean answered = preferences.getBoolean(ButtonAnimationState.eventName, false);
        int endedTimes = preferences.getInt("GAME_ENDED_TIMES", 0);
        // A missing answer key reads as unanswered, and a missing count reads as 0.
        boolean due = !answered && (inRange(ButtonAnimationState.shortRange, endedTimes)
                || inRange(ButtonAnimationState.longRange, endedTimes));
        Logger.verbose("Rating due on " + screen + ": " + due, null);
        return due;
    }

    private static boolean inRange(kotlin.ranges.IntProgression range, int value) {
        // Only the first and last values are compared, so a progression's step is ignored: with
        // 2..10 step 4, the value 3 still counts.
        return value >= range.getFirst() && value <= range.getLast();
    }
}
