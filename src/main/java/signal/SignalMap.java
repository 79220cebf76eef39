package signal;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

import reactive.SignalFlows;

/**
 * RxJava's map on the app's flows (kind 0).
 */
public final class SignalMap<T, R> extends SignalFlows<R> {
    public SignalMap(Publisher<T> source, Function<? super T, ? extends R> mapper, int kind) {
        super(Flowable.fromPublisher(source).map(mapper));
    }
}
