/*
 * A Single whose subscribe behaviour depends on mode, fixed at construction. Mode 0 reduces an
 * ObservableSource to one element. Mode 1 runs a SingleOnSubscribe through a ResultEmitter. Mode 2
 * fails with the throwable a Callable returns. Any other mode succeeds at once with the stored
 * AdSettings. Modes 2 and above call onSubscribe and then signal within the same subscribe call.
 */
package rx.operators;

import io.reactivex.SingleObserver;
import io.reactivex.Single;
import io.reactivex.ObservableSource;

import java.util.concurrent.Callable;

import io.reactivex.internal.functions.ObjectHelper;

import io.reactivex.internal.disposables.EmptyDisposable;

import emitters.ResultEmitter;

import io.reactivex.SingleOnSubscribe;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import com.example.tap2free.data.pojo.AdSettings;

/**
 * The type of arg depends on mode: 0 an ObservableSource, 1 a SingleOnSubscribe, 2 a Callable, any
 * other an AdSettings.
 */
public final class SubscribeDispatcher extends Single {

    public final int mode;
    public final Object arg;

    public SubscribeDispatcher(int mode, Object arg) {
        super();
        this.mode = mode;
        this.arg = arg;
    }

    @Override
    public final void subscribeActual(SingleObserver observer) {
        switch (this.mode) {
            case 0:
                // An empty source fails with NoSuchElementException, and two elements fail with
                // IllegalArgumentException.
                ElementObserver elementObserver = new ElementObserver(1, observer);
                ((ObservableSource) this.arg).subscribe(elementObserver);
                return;
            case 1:
                ResultEmitter emitter = new ResultEmitter(observer);
                // onSubscribe comes before the user code runs, so downstream can already dispose
                // while it runs.
                observer.onSubscribe(emitter);
                try {
                    ((SingleOnSubscribe) this.arg).subscribe(emitter);
                    return;
                } catch (Throwable th) {
                    // Fatal errors are rethrown instead of being delivered.
                    Exceptions.throwIfFatal(th);
                    // tryOnError returns false when the emitter has already terminated, so the
                    // throwable goes to the global reporter instead.
                    if (!emitter.tryOnError(th)) {
                        RxJavaPlugins.onError(th);
                        return;
                    }
                    return;
                }
            case 2:
                Throwable error = null;
                try {
                    // The Callable supplies the error to signal, not a value. If it returns null,
                    // requireNonNull throws a NullPointerException, which the catch turns into the
                    // error.
                    error = (Throwable) ((Callable) this.arg).call();
                    ObjectHelper.requireNonNull(error, "Callable returned null throwable. Null values are generally not allowed in 2.x operators and sources.");
                } catch (Throwable thrown) {
                    error = thrown;
                    // error is assigned first, but a fatal throwable is rethrown here before
                    // onSubscribe is called.
                    Exceptions.throwIfFatal(thrown);
                }
                observer.onSubscribe(EmptyDisposable.INSTANCE);
                observer.onError(error);
                return;
            default:
                observer.onSubscribe(EmptyDisposable.INSTANCE);
                // A ClassCastException is thrown here if arg is not an AdSettings.
                observer.onSuccess((AdSettings) this.arg);
                return;
        }
    }
}
