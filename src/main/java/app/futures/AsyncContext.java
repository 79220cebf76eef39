/*
 * set completes the future with a value and setException with a failure; future refers to that
 * future.
 */
package app.futures;

/**
 * androidx.concurrent's CallbackToFutureAdapter.Completer: completes the future it belongs to.
 */
public abstract class AsyncContext {
    public FutureHandle future;

    public abstract boolean set(Object value);

    public abstract boolean setException(Throwable error);
}
