package app.executors;

import java.util.concurrent.Executor;

/**
 * Runs a task on the calling thread (WorkManager's direct executor).
 */
public final class DirectExecutor implements Executor {
    public static final DirectExecutor INSTANCE = new DirectExecutor();

    @Override
    public final void execute(Runnable task) {
        androidx.work.DirectExecutor.INSTANCE.execute(task);
    }
}
