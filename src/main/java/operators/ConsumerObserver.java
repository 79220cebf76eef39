package operators;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.observers.ConsumerSingleObserver;

/**
 * RxJava's single observer that hands the value or the error to a consumer (kind 2).
 */
public final class ConsumerObserver implements SingleObserver<Object>, Disposable {
    public final ConsumerSingleObserver<Object> observer;

    public ConsumerObserver(int kind, Consumer onSuccess, Consumer onError) {
        this.observer = new ConsumerSingleObserver<Object>(onSuccess, onError);
    }

    @Override
    public final void onSubscribe(Disposable d) {
        this.observer.onSubscribe(d);
    }

    @Override
    public final void onSuccess(Object value) {
        this.observer.onSuccess(value);
    }

    @Override
    public final void onError(Throwable e) {
        this.observer.onError(e);
    }

    @Override
    public final void dispose() {
        this.observer.dispose();
    }

    @Override
    public final boolean isDisposed() {
        return this.observer.isDisposed();
    }
}
