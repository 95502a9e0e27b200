/*
 * Counts finished games and logs one analytics event describing the selected timer. invoke builds
 * a fresh copy through create and at once runs invokeSuspend on it, which does all the work
 * without suspending. The event's parameters come from the view model's selectedTimer: seven
 * common entries, then either the FIDE stage entries or the two players' base times.
 */
package app.elralio.tasks;

import android.content.SharedPreferences;

import giulio.di.maria.elralio.ui.fragments.MainFragment;

import analytics.Analytics;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import settings.Settings;
import timer.ChessTimer;
import timer.Stage;
import timer.IncrementType;

import java.util.LinkedHashMap;

public final class GameEndedReporter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainFragment fragment;
    public final String fromSource;

    public GameEndedReporter(
            MainFragment fragment,
            String fromSource,
            Continuation continuation
    ) {
        super(2, continuation);
        this.fragment = fragment;
        this.fromSource = fromSource;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        GameEndedReporter reporter = (GameEndedReporter) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        reporter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new GameEndedReporter(this.fragment, this.fromSource, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SharedPreferences preferences = Settings.sharedPreferences;
        // The counter reads as 0 when the key is absent, so the first finished game stores 1;
        // apply writes it asynchronously.
        int endedTimes = preferences.getInt("GAME_ENDED_TIMES", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("GAME_ENDED_TIMES", endedTimes + 1);
        editor.apply();
        ChessTimer timer = this.fragment.getViewModel().selectedTimer;
        // Exactly seven pairs are filled below, matching both the array size and the map capacity.
        Pair[] params = new Pair[7];
        params[0] = new Pair("Data_src", this.fromSource);
        params[1] = new Pair("game_finished_name", timer.name);
        // The increment type is stored as an index into IncrementType.entries, so an index outside that
        // list throws here.
        IncrementType player1Mode = IncrementType.values()[timer.increment1.type];
        params[2] = new Pair("game_player1_increment_type", player1Mode.name());
        IncrementType player2Mode = IncrementType.values()[timer.increment2.type];
        params[3] = new Pair("game_player2_increment_type", player2Mode.name());
        params[4] = new Pair("game_player1_increment_time", String.valueOf(timer.increment1.incrementInterval));
        params[5] = new Pair("game_player2_increment_time", String.valueOf(timer.increment2.incrementInterval));
        boolean isFide = timer.isFide;
        params[6] = new Pair("is_fide", String.valueOf(isFide));
        // LinkedHashMap keeps the pairs in insertion order.
        LinkedHashMap map = new LinkedHashMap(MapsKt.mapCapacity(7));
        MapsKt.putAll(map, params);
        if (isFide) {
            LinkedHashMap linkedHashMap = new LinkedHashMap();

            Stage stage1 = timer.stage1;
            // In FIDE mode first_stage_time is always present; with no stage1 its value is the
            // string "null".
            linkedHashMap.put(
                    "first_stage_time",
                    String.valueOf(stage1 != null ? Long.valueOf(stage1.time) : null)
            );
            if (stage1 != null && stage1.moves != 0) {
                linkedHashMap.put("first_stage_moves", String.valueOf(Integer.valueOf(stage1.moves)));
            }

            Stage stage2 = timer.stage2;
            // Zero values are left out, so a stage2 with time 0 and moves 40 yields only
            // second_stage_moves.
            if (stage2 != null && stage2.time != 0L) {
                linkedHashMap.put("second_stage_time", String.valueOf(Long.valueOf(stage2.time)));
            }

            if (stage2 != null && stage2.moves != 0) {
                linkedHashMap.put("second_stage_moves", String.valueOf(Integer.valueOf(stage2.moves)));
            }

            // stage3 is only a boxed time, sent when it is set and nonzero.
            Long stage3 = timer.stage3;
            if (stage3 != null && stage3.longValue() != 0L) {
                linkedHashMap.put("third_stage_time", String.valueOf(stage3));
            }
            map.putAll(linkedHashMap);
        } else {
            // Outside FIDE mode the players' base times, play1Mill and play2Mill, replace all
            // stage entries.
            long baseTime = timer.play1Mill;
            map.put("Game_player1_time", String.valueOf(baseTime));
            map.put("Game_player2_time", String.valueOf(timer.play2Mill));
        }
        // The event carries 9 parameters outside FIDE mode and 8 to 12 in it.
        Analytics.logEvent("advertisement_game_ended", map);

        return Unit.INSTANCE;
    }
}
