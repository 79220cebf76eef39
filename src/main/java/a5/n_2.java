package a5;

import io.reactivex.Flowable;

import reactive.SignalFlows;

/**
 * RxJava's Flowable.fromIterable.
 */
public final class n_2<T> extends SignalFlows<T> {
    public n_2(Iterable<? extends T> items) {
        super(Flowable.fromIterable(items));
    }
}
