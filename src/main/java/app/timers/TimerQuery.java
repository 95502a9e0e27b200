/*
 * Runs one Room query on the repository's database and turns the cursor into a result whose shape
 * depends on queryKind. Kind 0 gives a nullable string from the first column of the first row, and
 * kind 1 gives a list with one ChessTimer per row. Kind 2 gives an Integer from the first column,
 * or 0 when there is no row, and any other kind gives the first row as a ChessTimer or null.
 * TimerRepository pairs each SQL statement with the matching kind and runs the instance through
 * CoroutinesRoom. Every branch closes its cursor and releases the RoomSQLiteQuery in a finally
 * block, so each instance is good for one call.
 */
package app.timers;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import timer.ChessTimer;
import timer.Increment;
import timer.Stage;

public final class TimerQuery implements Callable {
    /**
     * Must match the columns the SQL returns; kind 1 and the default branch require every timers
     * column, and kinds 0 and 2 read only column 0.
     */
    public final int queryKind;
    public final TimerRepository repository;
    /**
     * Released at the end of call, so the same instance must not be called twice.
     */
    public final RoomSQLiteQuery roomQuery;

    public TimerQuery(TimerRepository timerRepository, RoomSQLiteQuery roomSqlQuery, int queryKind) {
        this.queryKind = queryKind;
        this.repository = timerRepository;
        this.roomQuery = roomSqlQuery;
    }

    @Override
    public final Object call() {
        ArrayList arrayList;
        Object timer;
        int i = this.queryKind;
        RoomSQLiteQuery roomSqlQuery = this.roomQuery;
        switch (i) {
            case 0: {
                RoomDatabase database = this.repository.database;
                // A null cancellation signal means this read cannot be cancelled once it has
                // started.
                Cursor cursor = database.query(roomSqlQuery, null);
                try {
                    String name = null;
                    // Gives null both for an empty result and for a row whose column holds SQL
                    // NULL.
                    if (cursor.moveToFirst()) {
                        name = cursor.isNull(0) ? null : cursor.getString(0);
                    }
                    return name;
                } finally {
                    // The cursor is closed before the query is released, and this runs whether the
                    // block returns or throws.
                    cursor.close();
                    roomSqlQuery.release();
                }
            }
            case 1: {
                RoomDatabase database = this.repository.database;
                Cursor cursor = database.query(roomSqlQuery, null);
                try {
                    // Column indexes are looked up once, before the loop, and the lookup throws if
                    // a column is missing, so a schema mismatch fails before any row is read.
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int isFideIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_fide");
                    int isHourglassIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_hourglass");
                    int isTpmIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_tpm");
                    int player1TimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "player_1_time");
                    int player2TimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "player_2_time");
                    // Nullable column holding the third-stage value; it becomes the Long passed to
                    // ChessTimer.
                    int stage3Index = CursorUtil.getColumnIndexOrThrow(cursor, "3stage3");
                    int stage1TimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "1time");
                    int stage1MovesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "1moves");
                    int stage2TimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "2time");
                    int stage2MovesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "2moves");
                    int increment1TypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "1type");
                    int increment1IntervalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "1incrementInterval");
                    int increment1StartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "1startingFromMove");
                    int increment2TypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "2type");
                    int increment2IntervalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "2incrementInterval");
                    int increment2StartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "2startingFromMove");
                    // Capacity comes from the row count, and a fresh cursor sits before the first
                    // row, so moveToNext visits every row; an empty table gives an empty list.
                    arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String name = cursor.getString(nameIndex);
                        // Flags are stored as integers, and any nonzero value counts as true.
                        boolean isFide = cursor.getInt(isFideIndex) != 0;
                        boolean isHourglass = cursor.getInt(isHourglassIndex) != 0;
                        boolean isTpm = cursor.getInt(isTpmIndex) != 0;
                        long player1Time = cursor.getLong(player1TimeIndex);
                        long player2Time = cursor.getLong(player2TimeIndex);
                        Long stage3 = cursor.isNull(stage3Index) ? null : Long.valueOf(cursor.getLong(stage3Index));
                        // A Stage is null only when both of its columns are null; if only one is
                        // null, a Stage is still built from both reads.
                        Stage stage1 = cursor.isNull(stage1TimeIndex) && cursor.isNull(stage1MovesIndex) ? null : new Stage(cursor.getInt(stage1MovesIndex), cursor.getLong(stage1TimeIndex));
                        Stage stage2 = cursor.isNull(stage2TimeIndex) && cursor.isNull(stage2MovesIndex) ? null : new Stage(cursor.getInt(stage2MovesIndex), cursor.getLong(stage2TimeIndex));
                        // The arguments go in type, starting move, interval order, which differs
                        // from the order of the column lookups above; these columns are not
                        // checked for null.
                        Increment increment1 = new Increment(cursor.getInt(increment1TypeIndex), cursor.getInt(increment1StartIndex), cursor.getLong(increment1IntervalIndex));
                        Increment increment2 = new Increment(cursor.getInt(increment2TypeIndex), cursor.getInt(increment2StartIndex), cursor.getLong(increment2IntervalIndex));
                        arrayList.add(new ChessTimer(name, isFide, isHourglass, isTpm, player1Time, player2Time, stage1, stage2, stage3, increment1, increment2));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    roomSqlQuery.release();
                }
            }
            case 2: {
                RoomDatabase database = this.repository.database;
                Cursor cursor = database.query(roomSqlQuery, null);
                try {
                    // A COUNT(*) query always yields one row, and the 0 fallback covers an empty
                    // cursor.
                    return cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : Integer.valueOf(0);
                } finally {
                    cursor.close();
                    roomSqlQuery.release();
                }
            }
            // Reached for kind 3 from getTimer and for any other kind value.
            default: {
                RoomDatabase database = this.repository.database;
                Cursor cursor = database.query(roomSqlQuery, null);
                try {
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int isFideIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_fide");
                    int isHourglassIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_hourglass");
                    int isTpmIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_tpm");
                    int player1TimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "player_1_time");
                    int player2TimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "player_2_time");
                    int stage3Index = CursorUtil.getColumnIndexOrThrow(cursor, "3stage3");
                    int stage1TimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "1time");
                    int stage1MovesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "1moves");
                    int stage2TimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "2time");
                    int stage2MovesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "2moves");
                    int increment1TypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "1type");
                    int increment1IntervalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "1incrementInterval");
                    int increment1StartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "1startingFromMove");
                    int increment2TypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "2type");
                    int increment2IntervalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "2incrementInterval");
                    int increment2StartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "2startingFromMove");
                    // Only the first row is mapped, so if several rows match, the rest are
                    // ignored.
                    if (cursor.moveToFirst()) {
                        String name = cursor.getString(nameIndex);
                        boolean isFide = cursor.getInt(isFideIndex) != 0;
                        boolean isHourglass = cursor.getInt(isHourglassIndex) != 0;
                        boolean isTpm = cursor.getInt(isTpmIndex) != 0;
                        long player1Time = cursor.getLong(player1TimeIndex);
                        long player2Time = cursor.getLong(player2TimeIndex);
                        Long stage3 = cursor.isNull(stage3Index) ? null : Long.valueOf(cursor.getLong(stage3Index));
                        Stage stage1 = cursor.isNull(stage1TimeIndex) && cursor.isNull(stage1MovesIndex) ? null : new Stage(cursor.getInt(stage1MovesIndex), cursor.getLong(stage1TimeIndex));
                        Stage stage2 = cursor.isNull(stage2TimeIndex) && cursor.isNull(stage2MovesIndex) ? null : new Stage(cursor.getInt(stage2MovesIndex), cursor.getLong(stage2TimeIndex));
                        Increment increment1 = new Increment(cursor.getInt(increment1TypeIndex), cursor.getInt(increment1StartIndex), cursor.getLong(increment1IntervalIndex));
                        Increment increment2 = new Increment(cursor.getInt(increment2TypeIndex), cursor.getInt(increment2StartIndex), cursor.getLong(increment2IntervalIndex));
                        timer = new ChessTimer(name, isFide, isHourglass, isTpm, player1Time, player2Time, stage1, stage2, stage3, increment1, increment2);
                    } else {
                        // No matching row gives null rather than an exception.
                        timer = null;
                    }
                    return timer;
                } finally {
                    cursor.close();
                    roomSqlQuery.release();
                }
            }
        }
    }
}
