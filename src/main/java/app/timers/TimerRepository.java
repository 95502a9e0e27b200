/*
 * Implements TimerDao over the Room database. Writes build a TimerWriteTask from this repository,
 * an operation code and the data, and run it through CoroutinesRoom.execute inside a transaction.
 * Reads acquire a RoomSQLiteQuery, bind any argument and wrap it in a TimerQuery whose kind code
 * picks how the cursor is mapped, then run it outside a transaction with a cancellation signal.
 * The adapter fields are built once per repository and are reachable by the tasks, which receive
 * the repository itself.
 */
package app.timers;

import adapters.EntityAdapter;
import adapters.TimerDeletionAdapter;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import giulio.di.maria.elralio.timersdata.table.TimersDatabase_Impl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import tasks.TimerWriteTask;

import timer.ChessTimer;
import timer.SelectedTimer;

import java.util.List;

public final class TimerRepository implements TimerDao {
    public final TimersDatabase_Impl database;
    public final EntityAdapter deleteAdapter;
    public final EntityAdapter insertAdapter;
    public final TimerDeletionAdapter updateAdapter;

    public TimerRepository(TimersDatabase_Impl timersDatabase_Impl) {
        this.database = timersDatabase_Impl;
        // The integer codes choose which statement each adapter binds; insert and delete use
        // separate codes on the same adapter class: 7 writes a timer, 8 the selected timer.
        this.insertAdapter = new EntityAdapter(timersDatabase_Impl, 7);
        this.deleteAdapter = new EntityAdapter(timersDatabase_Impl, 8);
        // Uses code 1 on the TimerDeletionAdapter class, whatever the field name suggests.
        this.updateAdapter = new TimerDeletionAdapter(timersDatabase_Impl, 1);
    }

    public final Object insertPreset(ChessTimer chessTimer, Continuation<? super Unit> continuation) {
        // Operation code 3 inserts a preset; deleteTimer uses 1 and setSelectedTimer uses 2.
        TimerWriteTask insertPresetTask = new TimerWriteTask(this, 3, chessTimer);
        // The true flag runs the write inside a database transaction, and the call suspends until
        // the task finishes.
        return CoroutinesRoom.execute(this.database, true, insertPresetTask, continuation);
    }

    @Override
    public final Object deleteTimer(ChessTimer[] chessTimers, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new TimerWriteTask(this, 1, chessTimers), continuation);
    }

    @Override
    public final Object setSelectedTimer(SelectedTimer selectedTimer, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new TimerWriteTask(this, 2, selectedTimer), continuation);
    }

    @Override
    public final Object getSelectedTimerName(Continuation<? super String> continuation) {
        // Kind 0 reads column 0 of the first row, and LIMIT 1 keeps the result to at most one row;
        // with no selection the result is null.
        return query(RoomSQLiteQuery.acquire("SELECT selectNameId FROM selected_timer LIMIT 1", 0), 0, continuation);
    }

    @Override
    public final Object getAllTimers(Continuation<? super List<ChessTimer>> continuation) {
        // Kind 1 maps every row of the table into a list.
        return query(RoomSQLiteQuery.acquire("SELECT * FROM timers", 0), 1, continuation);
    }

    @Override
    public final Object getTimersCount(Continuation<? super Integer> continuation) {
        // Kind 2 reads the single count value.
        return query(RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM timers", 0), 2, continuation);
    }

    @Override
    public final Object getTimer(String name, Continuation<? super ChessTimer> continuation) {
        // The query declares one argument, bound at index 1 because binding is 1-based; kind 3
        // goes to TimerQuery's default branch and gives a single timer or null.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM timers WHERE name = ?", 1);
        query.bindString(1, name);
        return query(query, 3, continuation);
    }

    private Object query(RoomSQLiteQuery query, int kind, Continuation continuation) {
        // false means no transaction for reads, and the cancellation signal lets cancelling the
        // coroutine also cancel the running query.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new TimerQuery(this, query, kind), continuation);
    }
}
