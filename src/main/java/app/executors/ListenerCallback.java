/*
 * Sets the shared cancelled flag to true whenever it runs. Because the flag is an AtomicBoolean,
 * other threads holding the same instance see the change, and repeated runs leave it true.
 */
package app.executors;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * kind 1: marks the work cancelled when its future is.
 */
public final class ListenerCallback implements Runnable {
    public final AtomicBoolean cancelled;
    public final int kind;

    public ListenerCallback(AtomicBoolean cancelled, int kind) {
        this.cancelled = cancelled;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.cancelled.set(true);
    }
}
