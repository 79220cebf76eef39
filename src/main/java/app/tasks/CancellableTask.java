package app.tasks;

import java.util.concurrent.atomic.AtomicBoolean;

import app.functions.CancelAction;
import app.futures.AsyncContext;

/**
 * Runs the action unless its future was cancelled first, and completes the future with the result.
 */
public final class CancellableTask implements Runnable {
    public final AtomicBoolean cancelled;
    public final AsyncContext context;
    public final CancelAction action;

    public CancellableTask(AtomicBoolean cancelled, AsyncContext context, CancelAction action) {
        this.cancelled = cancelled;
        this.context = context;
        this.action = action;
    }

    @Override
    public final void run() {
        if (this.cancelled.get()) {
            return;
        }
        try {
            this.context.set(this.action.invoke());
        } catch (Throwable error) {
            this.context.setException(error);
        }
    }
}
