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

/**
 * Runs one prepared query and maps its rows; queryKind chooses the result shape: 0 a single
 * nullable string, 1 a list of timers, 2 a count, anything else one timer or null.
 */
public final class TimerQuery implements Callable {
    public final int queryKind;
    public final TimerRepository repository;
    public final RoomSQLiteQuery roomQuery;

    /**
     * Takes ownership of the query, which is released after call() runs whatever the outcome.
     */
    public TimerQuery(TimerRepository timerRepository, RoomSQLiteQuery roomSqlQuery, int i) {
        this.queryKind = i;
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
                Cursor cursor = database.query(roomSqlQuery, null);
                try {
                    String name = null;
                    if (cursor.moveToFirst()) {
                        // No row, or a null value in the first column, both give null.
                        name = cursor.isNull(0) ? null : cursor.getString(0);
                    }
                    return name;
                } finally {
                    // Cursor close and query release run in finally, so they happen even when
                    // mapping throws.
                    cursor.close();
                    roomSqlQuery.release();
                }
            }
            case 1: {
                RoomDatabase database = this.repository.database;
                Cursor cursor = database.query(roomSqlQuery, null);
                try {
                    // Columns are looked up by name, so their order in the SELECT does not matter.
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "is_fide");
                    int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "is_hourglass");
                    int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "is_tpm");
                    int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "player_1_time");
                    int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "player_2_time");
                    int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "3stage3");
                    int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "1time");
                    int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "1moves");
                    int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "2time");
                    int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "2moves");
                    int columnIndex12 = CursorUtil.getColumnIndexOrThrow(cursor, "1type");
                    int columnIndex13 = CursorUtil.getColumnIndexOrThrow(cursor, "1incrementInterval");
                    int columnIndex14 = CursorUtil.getColumnIndexOrThrow(cursor, "1startingFromMove");
                    int columnIndex15 = CursorUtil.getColumnIndexOrThrow(cursor, "2type");
                    int columnIndex16 = CursorUtil.getColumnIndexOrThrow(cursor, "2incrementInterval");
                    int columnIndex17 = CursorUtil.getColumnIndexOrThrow(cursor, "2startingFromMove");
                    // Sized from the row count; an empty result gives an empty list, never null.
                    arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String string = cursor.getString(columnIndex);
                        boolean z = cursor.getInt(columnIndex2) != 0;
                        boolean z2 = cursor.getInt(columnIndex3) != 0;
                        boolean z3 = cursor.getInt(columnIndex4) != 0;
                        long j = cursor.getLong(columnIndex5);
                        long j2 = cursor.getLong(columnIndex6);
                        // The optional third-stage value stays null when its column is null
                        // instead of reading as 0.
                        Long valueOf = cursor.isNull(columnIndex7) ? null : Long.valueOf(cursor.getLong(columnIndex7));
                        // A stage is built when either its time or its move count is non-null;
                        // only both null means no stage. A null half then reads as 0.
                        Stage stage = cursor.isNull(columnIndex8) && cursor.isNull(columnIndex9) ? null : new Stage(cursor.getInt(columnIndex9), cursor.getLong(columnIndex8));
                        Stage stage2 = cursor.isNull(columnIndex10) && cursor.isNull(columnIndex11) ? null : new Stage(cursor.getInt(columnIndex11), cursor.getLong(columnIndex10));
                        // Constructor order is type, starting move, interval, which differs from
                        // the column lookup order above.
                        Increment increment = new Increment(cursor.getInt(columnIndex12), cursor.getInt(columnIndex14), cursor.getLong(columnIndex13));
                        Increment increment2 = new Increment(cursor.getInt(columnIndex15), cursor.getInt(columnIndex17), cursor.getLong(columnIndex16));
                        arrayList.add(new ChessTimer(string, z, z2, z3, j, j2, stage, stage2, valueOf, increment, increment2));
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
                    // An empty result counts as 0 instead of giving null.
                    return cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : Integer.valueOf(0);
                } finally {
                    cursor.close();
                    roomSqlQuery.release();
                }
            }
            default: {
                RoomDatabase database = this.repository.database;
                Cursor cursor = database.query(roomSqlQuery, null);
                try {
                    int columnIndex18 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int columnIndex19 = CursorUtil.getColumnIndexOrThrow(cursor, "is_fide");
                    int columnIndex20 = CursorUtil.getColumnIndexOrThrow(cursor, "is_hourglass");
                    int columnIndex21 = CursorUtil.getColumnIndexOrThrow(cursor, "is_tpm");
                    int columnIndex22 = CursorUtil.getColumnIndexOrThrow(cursor, "player_1_time");
                    int columnIndex23 = CursorUtil.getColumnIndexOrThrow(cursor, "player_2_time");
                    int columnIndex24 = CursorUtil.getColumnIndexOrThrow(cursor, "3stage3");
                    int columnIndex25 = CursorUtil.getColumnIndexOrThrow(cursor, "1time");
                    int columnIndex26 = CursorUtil.getColumnIndexOrThrow(cursor, "1moves");
                    int columnIndex27 = CursorUtil.getColumnIndexOrThrow(cursor, "2time");
                    int columnIndex28 = CursorUtil.getColumnIndexOrThrow(cursor, "2moves");
                    int columnIndex29 = CursorUtil.getColumnIndexOrThrow(cursor, "1type");
                    int columnIndex30 = CursorUtil.getColumnIndexOrThrow(cursor, "1incrementInterval");
                    int columnIndex31 = CursorUtil.getColumnIndexOrThrow(cursor, "1startingFromMove");
                    int columnIndex32 = CursorUtil.getColumnIndexOrThrow(cursor, "2type");
                    int columnIndex33 = CursorUtil.getColumnIndexOrThrow(cursor, "2incrementInterval");
                    int columnIndex34 = CursorUtil.getColumnIndexOrThrow(cursor, "2startingFromMove");
                    // Only the first row is mapped; further rows are ignored.
                    if (cursor.moveToFirst()) {
                        String string2 = cursor.getString(columnIndex18);
                        boolean z4 = cursor.getInt(columnIndex19) != 0;
                        boolean z5 = cursor.getInt(columnIndex20) != 0;
                        boolean z6 = cursor.getInt(columnIndex21) != 0;
                        long j3 = cursor.getLong(columnIndex22);
                        long j4 = cursor.getLong(columnIndex23);
                        Long valueOf2 = cursor.isNull(columnIndex24) ? null : Long.valueOf(cursor.getLong(columnIndex24));
                        Stage stage3 = cursor.isNull(columnIndex25) && cursor.isNull(columnIndex26) ? null : new Stage(cursor.getInt(columnIndex26), cursor.getLong(columnIndex25));
                        Stage stage4 = cursor.isNull(columnIndex27) && cursor.isNull(columnIndex28) ? null : new Stage(cursor.getInt(columnIndex28), cursor.getLong(columnIndex27));
                        Increment increment3 = new Increment(cursor.getInt(columnIndex29), cursor.getInt(columnIndex31), cursor.getLong(columnIndex30));
                        Increment increment4 = new Increment(cursor.getInt(columnIndex32), cursor.getInt(columnIndex34), cursor.getLong(columnIndex33));
                        timer = new ChessTimer(string2, z4, z5, z6, j3, j4, stage3, stage4, valueOf2, increment3, increment4);
                    } else {
                        // No matching row gives null, so callers must handle a missing timer.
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
