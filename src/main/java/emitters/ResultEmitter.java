package emitters;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import reactive.SingleResultObserver;

/**
 * The emitter a created Single hands to its source: the first terminal signal reaches the
 * observer, later ones are dropped, and disposing it stops delivery (RxJava's SingleCreate.Emitter).
 */
public final class ResultEmitter extends AtomicReference<Disposable> implements Disposable {

    public final SingleResultObserver downstream;
    // The operator this emitter reports to as an inner source, when it has one.
    public Object parent;

    public ResultEmitter(SingleResultObserver downstream) {
        this.downstream = downstream;
    }

    public void signalSuccess(Object value) {
        Disposable previous = getAndSet(DisposableHelper.DISPOSED);
        if (previous != DisposableHelper.DISPOSED) {
            downstream.onSuccess(value);
        }
    }

    public void signalError(Throwable error) {
        if (!tryError(error)) {
            RxJavaPlugins.onError(error);
        }
    }

    public boolean tryError(Throwable error) {
        if (getAndSet(DisposableHelper.DISPOSED) == DisposableHelper.DISPOSED) {
            return false;
        }
        downstream.onError(error);
        return true;
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }
}
