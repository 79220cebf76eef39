/*
 * Runnable attached to a future as its completion listener. When run, it checks for cancellation
 * first, then reads the completed value uninterruptibly and resumes the continuation with it; kind
 * is stored but never read.
 */
package listeners;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

import futures.FutureValues;
import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;

/**
 * Resumes a coroutine when the future it waits for completes: with the value, with the failure's
 * cause, or by cancelling it when the future was cancelled.
 */
public final class FutureCompletionListener implements Runnable {
    public final ListenableFuture future;
    public final CancellableContinuation continuation;
    public final int kind;

    public FutureCompletionListener(ListenableFuture future, CancellableContinuation continuation, int kind) {
        this.future = future;
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (future.isCancelled()) {
            // Cancellation of the future becomes cancellation of the coroutine, not a failure
            // result.
            continuation.cancel(null);
            return;
        }
        try {
            continuation.resumeWith(FutureValues.getUninterruptibly(future));
        } catch (ExecutionException e) {
            // Unwraps the ExecutionException, so the coroutine sees the future's own exception.
            continuation.resumeWith(ResultKt.createFailure(e.getCause()));
        }
    }
}
