/*
 * Supplies Room's delete statement for ChessTimer rows, matching by name alone, so every other
 * field of the passed timer is ignored.
 */
package adapters;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import timer.ChessTimer;

/** Room's delete adapter of the timers DAO (kind 1): removes a ChessTimer by its name. */
public final class TimerDeletionAdapter extends EntityDeletionOrUpdateAdapter<ChessTimer> {
    public final int kind;

    public TimerDeletionAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        return "DELETE FROM `timers` WHERE `name` = ?";
    }

    /**
     * The single placeholder takes the name, so every row whose name equals it is removed.
     */
    @Override
    protected void bind(SupportSQLiteStatement statement, ChessTimer entity) {
        statement.bindString(1, entity.name);
    }
}
