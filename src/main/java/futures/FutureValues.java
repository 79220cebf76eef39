/*
 * Blocks on a future until it has a value, without letting thread interrupts abort the wait.
 */
package futures;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Reading a finished future's value.
 */
public final class FutureValues {
    /**
     * Waits for the value even if the thread is interrupted meanwhile; the interrupt is restored
     * afterwards.
     */
    public static Object getUninterruptibly(Future future) throws ExecutionException {
        boolean interrupted = false;
        try {
            // Each interrupt is swallowed and get is called again, so only a result, an
            // ExecutionException or a cancellation ends the loop.
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            // Setting the flag again in finally keeps the interrupt visible to the caller, whether
            // get returned or threw.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
