/*
 * Builds six built-in ChessTimer presets once, when the class is first loaded, naming each from a
 * string resource through AppContext. AppContext must therefore be able to resolve strings before
 * this class is first touched. presets keeps a fixed order: five-minute, one-minute, ten-minute,
 * hourglass, time-per-move and staged. The hourglass and time-per-move presets are also exposed on
 * their own, and these are the same objects that appear in the list.
 */
package app.timers;

import giulio.di.maria.elralio.R;
import java.util.List;

import app.media.AppContext;

import kotlin.collections.CollectionsKt;

import timer.ChessTimer;
import timer.Increment;
import timer.Stage;
import timer.IncrementType;

public abstract class TimerPresets {
    public static final List<ChessTimer> presets;
    public static final ChessTimer hourglassPreset;
    public static final ChessTimer tpmPreset;

    static {
        String tpmName = AppContext.getString(R.string.preset_time_per_move_30);
        IncrementType delayMode = IncrementType.Delay;
        // Each player gets a separate Increment instance with identical values, so the two sides
        // never share one object.
        Increment tpmIncrement1 = new Increment(1, 30000L, 4, 0);
        Increment tpmIncrement2 = new Increment(1, 30000L, 4, 0);
        // Time-per-move preset: both players start with 30000 ms (30 s).
        tpmPreset = new ChessTimer(tpmName, false, false, true, 30000L, 30000L, null, null, null, tpmIncrement1, tpmIncrement2);
        String hourglassName = AppContext.getString(R.string.preset_hourglass_30);
        // The hourglass and five-minute increments share the same arguments, with a zero interval.
        Increment hourglassIncrement1 = new Increment(0, 0L, 7, 0);
        Increment hourglassIncrement2 = new Increment(0, 0L, 7, 0);
        // Hourglass preset: the third ChessTimer flag is set here and no other preset sets it; 30000
        // ms per player.
        hourglassPreset = new ChessTimer(hourglassName, false, true, false, 30000L, 30000L, null, null, null, hourglassIncrement1, hourglassIncrement2);
        String fiveMinuteName = AppContext.getString(R.string.preset_blitz_5);
        Increment fiveMinuteIncrement1 = new Increment(0, 0L, 7, 0);
        Increment fiveMinuteIncrement2 = new Increment(0, 0L, 7, 0);
        // 300000 ms per player, which is 5 minutes.
        ChessTimer fiveMinutePreset = new ChessTimer(fiveMinuteName, false, false, false, 300000L, 300000L, null, null, null, fiveMinuteIncrement1, fiveMinuteIncrement2);
        String oneMinuteName = AppContext.getString(R.string.preset_bullet_1_delay_2);
        // A 2000 ms interval for each player.
        Increment oneMinuteIncrement1 = new Increment(0, 2000L, 4, 0);
        Increment oneMinuteIncrement2 = new Increment(0, 2000L, 4, 0);
        // 60000 ms per player, which is 1 minute.
        ChessTimer oneMinutePreset = new ChessTimer(oneMinuteName, false, false, false, 60000L, 60000L, null, null, null, oneMinuteIncrement1, oneMinuteIncrement2);
        String tenMinuteName = AppContext.getString(R.string.preset_rapid_10_5);
        // The three-argument constructor takes type, starting move and interval in that order, as
        // TimerQuery also uses it: type 2 from move 1 with a 5000 ms interval.
        Increment tenMinuteIncrement1 = new Increment(2, 1, 5000L);
        Increment tenMinuteIncrement2 = new Increment(2, 1, 5000L);
        // 600000 ms per player, which is 10 minutes.
        ChessTimer tenMinutePreset = new ChessTimer(tenMinuteName, false, false, false, 600000L, 600000L, null, null, null, tenMinuteIncrement1, tenMinuteIncrement2);
        String stagedName = AppContext.getString(R.string.preset_standard_fide);
        // Stage takes moves and then time, as in TimerQuery: 40 moves in 5400000 ms (90 minutes),
        // then a second stage with 0 moves and 1800000 ms (30 minutes).
        Stage firstStage = new Stage(40, 5400000L);
        Stage secondStage = new Stage(0, 1800000L);
        Increment stagedIncrement1 = new Increment(2, 1, 30000L);
        Increment stagedIncrement2 = new Increment(2, 1, 30000L);
        // The staged preset is the only one built with the first flag set and with both stages
        // given; its third-stage value is null.
        presets = CollectionsKt.listOf(new ChessTimer[]{fiveMinutePreset, oneMinutePreset, tenMinutePreset, hourglassPreset, tpmPreset,
                new ChessTimer(stagedName, true, false, false, 5400000L, 5400000L, firstStage, secondStage, null, stagedIncrement1, stagedIncrement2)});
    }
}
