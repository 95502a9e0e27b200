/*
 * Coroutine body that logs a timer_list_shown analytics event describing the fragment's current
 * timers. invoke builds a fresh instance through create and runs invokeSuspend directly, so the
 * event is logged before invoke returns; the body has no suspension points.
 */
package app.elralio.tasks;

import android.os.Build;

import analytics.Analytics;

import giulio.di.maria.elralio.ui.fragments.ChessTimersFragment;

import timer.ChessTimer;

import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Logs that the timer list was shown, with the number and names of the timers.
 */
public final class ShowTimerListLogger extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ChessTimersFragment fragment;

    /**
     * @param completion The coroutine continuation.
     */
    public ShowTimerListLogger(
            ChessTimersFragment fragment,
            Continuation<? super Unit> completion) {
        super(2, (Continuation) completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(CoroutineScope receiver, Continuation<? super Unit> completion) {
        ShowTimerListLogger logger = (ShowTimerListLogger) (Object) create(receiver, completion);
        Unit unit = Unit.INSTANCE;
        logger.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object receiver, Continuation<?> continuation) {
        return (Continuation) new ShowTimerListLogger(fragment, (Continuation<? super Unit>) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown here, before anything is logged.
        ResultKt.throwOnFailure(result);
        // The count is the size of the view model's timers list at the moment this body runs.
        Pair[] pairs = {new Pair<>("Shown", "true"),
                new Pair<>("NumberOfChessTimers", String.valueOf(fragment.getViewModel().timers.size()))};
        // Sized for the two fixed entries; name entries added below grow the map as needed.
        LinkedHashMap params = new LinkedHashMap<>(MapsKt.mapCapacity(2));
        MapsKt.putAll(params, pairs);
        // Example: timers A and B give TimerName1=A and TimerName2=B, or, for the matching
        // manufacturer, TimersName="A || B || " with the trailing separator kept.
        int timerIndex = 0;
        // Build.MANUFACTURER is compared case-insensitively, so any capitalization matches.
        boolean isHuaweiPhone = "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER);
        String timersName = "";
        // on Huawei devices all names go into a single parameter
        for (Object element : fragment.getViewModel().timers) {
            ChessTimer it = (ChessTimer) element;
            if (isHuaweiPhone) {
                timersName = timersName + it.name + " || ";
            } else {
                params.put("TimerName" + ((timerIndex++) + 1), it.name);
            }
        }
        // For that manufacturer TimersName is added even when there are no timers; elsewhere no
        // name keys are added in that case.
        if (isHuaweiPhone) {
            params.put("TimersName", timersName);
        }
        Analytics.logEvent("timer_list_shown", params);
        return Unit.INSTANCE;
    }
}
