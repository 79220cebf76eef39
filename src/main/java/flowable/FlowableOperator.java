/*
 * Forwards each subscriber to the publisher given at construction, so a subclass only needs to
 * build that publisher.
 */
package flowable;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

import io.reactivex.Flowable;

/**
 * A flow built by an operator on an upstream flow: it hands every subscriber on to the flow the
 * operator made.
 */
public class FlowableOperator<T> extends Flowable<T> {

    public final Publisher<T> source;

    public FlowableOperator(Publisher<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        // Each subscription reaches the source again, so every subscriber gets its own run of the
        // upstream.
        source.subscribe(subscriber);
    }
}
