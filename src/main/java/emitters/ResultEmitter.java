/*
 * Delivers one result of a created Single to its observer. The atomic reference holds the current
 * resource disposable. Moving it to DISPOSED is a one-way switch: it ends the emitter and lets
 * exactly one of onSuccess or onError through.
 */
package emitters;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;
import io.reactivex.internal.disposables.CancellableDisposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * The emitter a created Single hands to its source: the first terminal signal reaches the
 * observer, later ones are dropped, and disposing it stops delivery (RxJava's SingleCreate.Emitter).
 */
public final class ResultEmitter extends AtomicReference<Disposable> implements SingleEmitter<Object>, Disposable {

    public final SingleObserver downstream;
    // The operator this emitter reports to as an inner source, when it has one.
    public Object parent;

    public ResultEmitter(SingleObserver downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSuccess(Object value) {
        // getAndSet makes the check and the switch one atomic step, so when onSuccess and onError
        // race, only the first to swap in DISPOSED delivers.
        Disposable previous = getAndSet(DisposableHelper.DISPOSED);
        if (previous != DisposableHelper.DISPOSED) {
            downstream.onSuccess(value);
        }
    }

    @Override
    public void onError(Throwable error) {
        // An error that arrives after termination or disposal goes to RxJavaPlugins, so it is not
        // silently lost.
        if (!tryOnError(error)) {
            RxJavaPlugins.onError(error);
        }
    }

    @Override
    public boolean tryOnError(Throwable error) {
        // Returns false without touching the observer when the emitter has already ended.
        if (getAndSet(DisposableHelper.DISPOSED) == DisposableHelper.DISPOSED) {
            return false;
        }
        downstream.onError(error);
        return true;
    }

    @Override
    public void setDisposable(Disposable disposable) {
        // DisposableHelper.set disposes any resource it replaces, and disposes the new one at once
        // if this emitter is already disposed.
        DisposableHelper.set(this, disposable);
    }

    @Override
    public void setCancellable(Cancellable cancellable) {
        setDisposable(new CancellableDisposable(cancellable));
    }

    @Override
    public void dispose() {
        // After this, onSuccess drops its value and onError routes the error to RxJavaPlugins.
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }
}
