package signal;

import io.reactivex.Flowable;
import io.reactivex.functions.Predicate;

import org.reactivestreams.Publisher;

import reactive.SignalFlows;

/**
 * RxJava's filter on the app's flows (kind 0).
 */
public final class SignalSource<T> extends SignalFlows<T> {
    public SignalSource(Publisher<T> source, Predicate<? super T> predicate, int kind) {
        super(Flowable.fromPublisher(source).filter(predicate));
    }
}
