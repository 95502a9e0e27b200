package app.ui.buttons;

import java.util.Map;

import analytics.EventTracker;
import base.Pair;
import base.Unit;
import collections.MapsKt;
import continuations.Continuation;
import coroutines.CoroutineScope;
import functions.SuspendBlock;
import suspending.SuspendLambda;

/**
 * Coroutine that logs a "No" answer for the rating event.
 */
public final class RatingNoContinuation extends SuspendLambda implements SuspendBlock {

    public RatingNoContinuation(int kind, Continuation completion) {

        super(kind, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {

        // Each call builds a fresh instance through create and runs it with Unit as the result.
        return ((RatingNoContinuation) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(final Object value, final Continuation completion) {

        return new RatingNoContinuation(2, completion);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {

        EventTracker.throwOnFailure($result);
        String eventName = ButtonAnimationState.eventName;
        String answerKey = ButtonAnimationState.answerKey;
        // Same event and key as the rating bar, with "No" in place of a star count.
        Map<String, String> params = MapsKt.mapOf(new Pair(answerKey, "No"));
        EventTracker.logEvent(eventName, params);
        return Unit.INSTANCE;
    }

}
