/*
 * Passes every observer and disposable call straight to an RxJava ConsumerSingleObserver built
 * from the two consumers. Only one consumer runs per subscription, either success or error. A
 * dispose that comes before onSubscribe is remembered, and the upstream handed in later is
 * disposed at once.
 */
package app.reactive.single;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.observers.ConsumerSingleObserver;

/**
 * Single observer that hands the value and the error to two consumers (kind 2, the only one
 * used); disposable so the presenter can drop it.
 */
public final class ConsumerObserver implements SingleObserver, Disposable {
    public final ConsumerSingleObserver observer;

    public ConsumerObserver(int kind, Consumer onSuccess, Consumer onError) {
        this.observer = new ConsumerSingleObserver(onSuccess, onError);
    }

    @Override
    public void onSubscribe(Disposable d) {
        observer.onSubscribe(d);
    }

    @Override
    public void onSuccess(Object value) {
        observer.onSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        observer.onError(e);
    }

    @Override
    public void dispose() {
        observer.dispose();
    }

    @Override
    public boolean isDisposed() {
        return observer.isDisposed();
    }
}
