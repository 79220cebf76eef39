/*
 * Implementations start the work and complete it later through the given context.
 */
package app.futures;

/**
 * androidx.concurrent's CallbackToFutureAdapter.Resolver: starts the work that completes the
 * future and returns a tag for it.
 */
public interface AsyncTask {
    Object executeAsync(AsyncContext context);
}
