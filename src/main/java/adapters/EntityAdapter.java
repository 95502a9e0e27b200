/*
 * Supplies the SQL and column bindings Room uses to insert or replace rows, choosing between the
 * timers table and the one-row selection table by the kind passed in. createQuery returns a
 * statement with one placeholder per column, and bind fills those placeholders in the same order
 * from the entity, so the column lists and bind indexes must change together.
 */
package adapters;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import timer.ChessTimer;
import timer.SelectedTimer;

/** Room's insert-or-replace adapters of the timers DAO: kind 7 writes a ChessTimer, kind 8 the SelectedTimer. */
public final class EntityAdapter extends EntityInsertionAdapter<Object> {
    /**
     * Fixed at construction; both methods test only for 8, so every other value, 7 included,
     * writes ChessTimer rows.
     */
    public final int kind;

    public EntityAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        if (kind == 8) {
            return "INSERT OR REPLACE INTO `selected_timer` (`id`,`selectNameId`) VALUES (?,?)";
        }
        return "INSERT OR REPLACE INTO `timers` (`name`,`is_fide`,`is_hourglass`,`is_tpm`,`player_1_time`,`player_2_time`,`3stage3`,`1time`,`1moves`,`2time`,`2moves`,`1type`,`1incrementInterval`,`1startingFromMove`,`2type`,`2incrementInterval`,`2startingFromMove`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        // The entity is cast to the type its kind implies, so passing the other type throws
        // ClassCastException.
        if (kind == 8) {
            // One row holds the selection: it is always written with id 0.
            statement.bindLong(1, 0);
            statement.bindString(2, ((SelectedTimer) entity).selectNameId);
            return;
        }
        ChessTimer timer = (ChessTimer) entity;
        statement.bindString(1, timer.name);
        // Booleans are stored as SQLite integers, for example a FIDE timer binds 1 to is_fide and
        // any other timer binds 0.
        statement.bindLong(2, timer.isFide ? 1 : 0);
        statement.bindLong(3, timer.isHourglass ? 1 : 0);
        statement.bindLong(4, timer.isTpm ? 1 : 0);
        statement.bindLong(5, timer.play1Mill);
        statement.bindLong(6, timer.play2Mill);
        // stage3 is a boxed value, so unboxing it into bindLong when null would throw
        // NullPointerException; SQL NULL is bound instead.
        if (timer.stage3 == null) {
            statement.bindNull(7);
        } else {
            statement.bindLong(7, timer.stage3);
        }
        // A missing stage writes NULL to both its time and moves columns, so each stage is either
        // fully present or fully absent in the row.
        if (timer.stage1 == null) {
            statement.bindNull(8);
            statement.bindNull(9);
        } else {
            statement.bindLong(8, timer.stage1.time);
            statement.bindLong(9, timer.stage1.moves);
        }
        if (timer.stage2 == null) {
            statement.bindNull(10);
            statement.bindNull(11);
        } else {
            statement.bindLong(10, timer.stage2.time);
            statement.bindLong(11, timer.stage2.moves);
        }
        // The increments are read without a null check, so both must be set on every ChessTimer
        // passed here.
        statement.bindLong(12, timer.increment1.type);
        statement.bindLong(13, timer.increment1.incrementInterval);
        statement.bindLong(14, timer.increment1.startingFromMove);
        statement.bindLong(15, timer.increment2.type);
        statement.bindLong(16, timer.increment2.incrementInterval);
        statement.bindLong(17, timer.increment2.startingFromMove);
    }
}
