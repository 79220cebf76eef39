package reactive;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * Hands the signals of a single-result source on to an RxJava SingleObserver.
 */
public final class SingleResultObserver implements SingleObserver<Object> {

    public final SingleObserver<Object> downstream;

    public SingleResultObserver(SingleObserver<Object> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        downstream.onSubscribe(disposable);
    }

    @Override
    public void onSuccess(Object value) {
        downstream.onSuccess(value);
    }

    @Override
    public void onError(Throwable error) {
        downstream.onError(error);
    }
}
