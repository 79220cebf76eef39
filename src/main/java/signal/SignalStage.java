package signal;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

import reactive.SignalFlows;

/**
 * A mapping stage of the app's flows (RxJava's map, kind 0).
 */
public final class SignalStage<T, R> extends SignalFlows<R> {
    public SignalStage(Publisher<T> source, Function<? super T, ? extends R> mapper, int kind) {
        super(Flowable.fromPublisher(source).map(mapper));
    }
}
