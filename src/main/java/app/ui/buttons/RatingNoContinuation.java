/*
 * Logs the rating event with answerKey set to "No", as a coroutine body. ViewAnimatorListener
 * launches it on the IO dispatcher when its kind 1 animation starts. invoke builds a new instance
 * through create and runs it with Unit. invokeSuspend has no suspension point, so one call
 * finishes it.
 */
package app.ui.buttons;

import java.util.Map;

import analytics.Analytics;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine that logs a "No" answer for the rating event.
 */
public final class RatingNoContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public RatingNoContinuation(int kind, Continuation completion) {

        super(kind, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {

        return ((RatingNoContinuation) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(final Object value, final Continuation completion) {

        // Each call gets a fresh instance with arity 2, matching Function2.
        return new RatingNoContinuation(2, completion);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {

        ResultKt.throwOnFailure($result);
        String eventName = ButtonAnimationState.eventName;
        String answerKey = ButtonAnimationState.answerKey;
        Map<String, String> params = MapsKt.mapOf(new Pair(answerKey, "No"));
        Analytics.logEvent(eventName, params);
        return Unit.INSTANCE;
    }

}
