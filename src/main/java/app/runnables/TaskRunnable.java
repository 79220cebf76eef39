/*
 * run completes the context's future with a null value and ignores the boolean that set returns,
 * which tells whether this call was the one that completed it.
 */
package app.runnables;

import app.futures.AsyncContext;
import app.jobs.Queue;

/**
 * kind 5: completes the future once the queue reaches this task.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final AsyncContext context;
    public final Queue queue;

    public TaskRunnable(int kind, AsyncContext context, Queue queue) {
        this.kind = kind;
        this.context = context;
        this.queue = queue;
    }

    @Override
    public final void run() {
        this.context.set(null);
    }
}
