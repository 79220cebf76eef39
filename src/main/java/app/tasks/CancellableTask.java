/*
 * Runs one action for a future held in context, skips it if the future is already cancelled, and
 * routes the value or thrown error into that future.
 */
package app.tasks;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;
import app.futures.AsyncContext;

/**
 * Runs the action unless its future was cancelled first, and completes the future with the result.
 */
public final class CancellableTask implements Runnable {
    public final AtomicBoolean cancelled;
    public final AsyncContext context;
    public final Function0 action;

    public CancellableTask(AtomicBoolean cancelled, AsyncContext context, Function0 action) {
        this.cancelled = cancelled;
        this.context = context;
        this.action = action;
    }

    @Override
    public final void run() {
        // The flag is checked once at the start, so a cancel that arrives while the action runs
        // does not stop it.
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
