/*
 * Immutable pair of a move count and a time, with equality and hashing over both fields.
 */
package timer;

public final class Stage {
    public final long time;
    public final int moves;

    /**
     * Moves comes first here although the time field is declared first, so positional callers must
     * pass the count before the time.
     */
    public Stage(int moves, long time) {
        this.time = time;
        this.moves = moves;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Stage)) {
            return false;
        }

        var stage = (Stage) other;

        if (time != stage.time) {
            return false;
        } else if (moves != stage.moves) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // The long time is folded into 32 bits, and the move count is then mixed in with a factor
        // of 31.
        long temp = time;
        var result = (int)(temp ^ (temp >>> 32));
        result = 31 * result + moves;

        return result;
    }

    @Override
    public final String toString() {
        return "Stage("
            + "time="
            + this.time
            + ", moves="
            + this.moves
            + ")";
    }
}
