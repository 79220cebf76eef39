/*
 * Serves as the error callback of RxJava subscriptions, with its behaviour fixed by the kind given
 * at construction.
 */
package errors;

import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;
import timber.log.Timber;

/**
 * Error callbacks chosen by kind: kind 16 logs the error; any other kind is the callback of a
 * subscription with no error handling of its own, which hands the error to RxJava's global error
 * handler as not implemented (RxJava's ON_ERROR_MISSING).
 */
public final class ErrorConsumer implements Consumer<Throwable> {

    public final int kind;

    public ErrorConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        switch (this.kind) {
            case 16:
                Timber.e(error);
                break;
            default:
                // Wrapping the error marks it as unhandled. With no global handler set,
                // RxJavaPlugins passes it on to the thread's uncaught-exception handler.
                RxJavaPlugins.onError(new OnErrorNotImplementedException(error));
                break;
        }
    }
}
