package tasks;

import app.timers.TimerRepository;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * The write callables of the timers DAO, each in one transaction: kind 1 deletes the timers,
 * kind 2 stores the selected timer, kind 3 inserts a timer.
 */
public final class TimerWriteTask implements Callable<Unit> {
    public final TimerRepository repository;
    public final int kind;
    public final Object entity;

    public TimerWriteTask(TimerRepository repository, int kind, Object entity) {
        this.repository = repository;
        this.kind = kind;
        this.entity = entity;
    }

    @Override
    public Unit call() {
        // Nothing is kept unless setTransactionSuccessful is reached, so an exception from an
        // adapter rolls the whole write back in the finally block.
        repository.database.beginTransaction();
        try {
            switch (kind) {
                case 1:
                    // Kind 1 needs entity to be a ChessTimer array. Anything else throws
                    // ClassCastException inside the transaction, which is then rolled back.
                    repository.updateAdapter.handleMultiple((timer.ChessTimer[]) entity);
                    break;
                case 2:
                    repository.deleteAdapter.insert(entity);
                    break;
                // Every kind other than 1 and 2 inserts.
                default:
                    repository.insertAdapter.insert(entity);
                    break;
            }
            repository.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            repository.database.endTransaction();
        }
    }
}
