/*
 * Runs work on a wrapped executor service, either straight away through execute or in order
 * through enqueue and enqueueAction, which each chain one callback task onto the shared tail under
 * a lock and return the new tail.
 */
package concurrent;

import continuations.CallbackTask;

import tasks.Task;

import actions.Action;

import taskutils.TaskUtils;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

// Queued work is chained onto the last task, so it runs one item after another.
public final class SerialExecutor implements Executor {
    public final Object lock = new Object();
    public final ExecutorService executor;
    /**
     * Starts as an already completed task so the first enqueue has something to chain onto.
     */
    public Task tail = TaskUtils.completedTask(null);

    public SerialExecutor(ExecutorService executor) {
        this.executor = executor;
    }

    @Override
    public final void execute(Runnable r) {
        // Goes straight to the executor without touching tail, so this work is not ordered against
        // queued items.
        executor.execute(r);
    }

    public final Task enqueue(Runnable r) {
        // The read and replace of tail must happen as one step; otherwise two callers could chain
        // onto the same tail and lose the one-after-another order.
        synchronized (lock) {
            return tail = tail.then(executor, new CallbackTask(11, r));
        }
    }

    public final Task enqueueAction(Action f) {
        synchronized (lock) {
            return tail = tail.then(executor, new CallbackTask(10, f));
        }
    }
}
