/*
 * Value object for one player's time bonus: a type code, an interval, and the move it starts from.
 * The type predicates report true only when the interval is above zero, so a type with a zero
 * interval counts as no increment at all.
 */
package timer;

public final class Increment {
    public final int type;
    public final long incrementInterval;
    public final int startingFromMove;

    /**
     * The parameters come in the order type, startingFromMove, incrementInterval, which differs
     * from the field order; pass them positionally with care.
     */
    public Increment(
        int type,
        int startingFromMove,
        long incrementInterval
    ) {
        this.type = type;
        this.incrementInterval = incrementInterval;
        this.startingFromMove = startingFromMove;
    }

    // All defaults: no increment (type 3), interval 0, from move 1.
    public Increment() {
        this(3, 1, 0L);
    }

    // Default-arguments constructor: bit 1 of defaults selects type 3, bit 2 an interval of 0;
    // startingFromMove is always 1 and the last parameter is not used.
    public Increment(
        int type,
        long incrementInterval,
        int defaults,
        int marker
    ) {
        this(
            (defaults & 1) != 0 ? 3 : type,
            1,
            (defaults & 2) != 0 ? (long) 0 : incrementInterval
        );
    }

    /**
     * Zero or a negative interval both count as no interval.
     */
    public final boolean getHasInterval() {
        return incrementInterval > 0;
    }

    /**
     * For example, type 0 with interval 0 gives false here, while type 0 with any positive
     * interval gives true.
     */
    public final boolean getIsDelay() {
        if (getHasInterval()) {
            return type == 0;
        }
        return false;
    }

    public final boolean getIsBronstein() {
        if (getHasInterval()) {
            return type == 1;
        }
        return false;
    }

    public final boolean getIsFischer() {
        if (getHasInterval()) {
            return type == 2;
        }
        return false;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Increment)) {
            return false;
        }

        var increment = (Increment) other;

        if (type != increment.type) {
            return false;
        } else if (incrementInterval != increment.incrementInterval) {
            return false;
        } else if (startingFromMove != increment.startingFromMove) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Starts from the type, folds the long interval into 32 bits, then mixes in the starting
        // move, each step multiplied by 31.
        int result = type;
        long temp = incrementInterval;
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + startingFromMove;
        return result;
    }

    @Override
    public final String toString() {
        return "Increment("
            + "type="
            + this.type
            + ", incrementInterval="
            + this.incrementInterval
            + ", startingFromMove="
            + this.startingFromMove
            + ")";
    }
}
