package flowable;

import org.reactivestreams.Publisher;

import reactive.SignalFlows;

/**
 * A flow built by an operator on an upstream flow.
 */
public class FlowableOperator<T> extends SignalFlows<T> {

    public FlowableOperator(Publisher<T> source) {
        super(source);
    }
}
