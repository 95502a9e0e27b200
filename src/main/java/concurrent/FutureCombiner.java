/*
 * Joins two tasks into one new task: a source is built over a holder, one callback wrapping it is
 * registered on both inputs under the shared static key, and the source's task is returned at
 * once.
 */
package concurrent;

import tasks.Task;
import tasks.TaskSource;
import common.Holder;
import callbacks.CompletionCallback;
import runtime.ResultKey;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class FutureCombiner {
    public static final ResultKey key = new ResultKey(1);

    // Both tasks report to the same callback, which completes the returned task.
    public static Task combine(Task task1, Task task2) {
        Holder holder = new Holder(14);
        TaskSource cs = new TaskSource((Holder) holder.value);
        // Created fresh on each call, so separate combines never share this flag or holder.
        AtomicBoolean fire = new AtomicBoolean(false);
        CompletionCallback cb = new CompletionCallback(cs, fire, holder, 3);
        task1.addCompletionListener(key, cb);
        task2.addCompletionListener(key, cb);
        return cs.task;
    }
}
