/*
 * Builds its flow once at construction with Flowable.filter and lets FlowableOperator hand every
 * subscriber to it.
 */
package flowable;

import io.reactivex.Flowable;
import io.reactivex.functions.Predicate;

import org.reactivestreams.Publisher;

/**
 * The items of the flow that pass the predicate (Flowable.filter, kind 0).
 */
public final class FilteredFlowable<T> extends FlowableOperator<T> {
    public FilteredFlowable(Publisher<T> source, Predicate<? super T> predicate, int kind) {
        // A predicate that throws ends the flow with that error, as Flowable.filter does.
        super(Flowable.fromPublisher(source).filter(predicate));
    }
}
