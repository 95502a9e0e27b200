package util.concurrent;

import java.util.concurrent.Executor;

// Runs each task at once on the calling thread.
public final class DirectExecutor implements Executor {
    public static final DirectExecutor INSTANCE = new DirectExecutor();

    /**
     * An exception thrown by the task propagates straight to the caller of execute.
     */
    @Override 
    public final void execute(final Runnable runnable) {
        runnable.run();
    }
}
