package rating;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import logging.Logger;

/** Called once the rating card is closed; the screen that showed it has nothing more to do. */
public final class RatingCallback implements Function0<Unit> {
    public final int kind;

    public RatingCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        // This only logs. Returning Unit.INSTANCE is what Function0<Unit> requires of a Java
        // implementation.
        Logger.verbose("Rating card closed", this);
        return Unit.INSTANCE;
    }
}
