package flowable;

import org.reactivestreams.Publisher;

import reactive.SignalFlows;

/**
 * A flow subscribed on a scheduler (Flowable.subscribeOn).
 */
public final class SubscribeOnFlowable<T> extends SignalFlows<T> {

    public SubscribeOnFlowable(Publisher<T> source) {
        super(source);
    }
}
