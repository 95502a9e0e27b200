package app.timers;

import adapters.EntityAdapter;
import adapters.UpdateAdapter;

import coroutines.ContinuationHandle;

import giulio.di.maria.elralio.timersdata.table.TimersDatabase_Impl;

import storage.QueryRunner;

import tasks.InsertPresetTask;

import timer.ChessTimer;

/**
 * Data access for stored timers; the adapters are built once per repository and reuse the same
 * database.
 */
public final class TimerRepository {
    public final TimersDatabase_Impl database;
    public final EntityAdapter deleteAdapter;
    public final EntityAdapter insertAdapter;
    public final UpdateAdapter updateAdapter;

    public TimerRepository(TimersDatabase_Impl timersDatabase_Impl) {
        this.database = timersDatabase_Impl;
        // The integer codes choose which statement each adapter binds; insert and delete use
        // separate codes on the same adapter class.
        this.insertAdapter = new EntityAdapter(timersDatabase_Impl, 7);
        this.deleteAdapter = new EntityAdapter(timersDatabase_Impl, 8);
        this.updateAdapter = new UpdateAdapter(timersDatabase_Impl, 1);
    }

    /**
     * Runs the insert through QueryRunner with the given continuation, so it returns whatever that
     * runner returns for suspension or completion.
     */
    public final Object insertPreset(ChessTimer chessTimer, ContinuationHandle continuation) {
        InsertPresetTask insertPresetTask = new InsertPresetTask(this, 3, chessTimer);
        return QueryRunner.execute(this.database, insertPresetTask, continuation);
    }
}
