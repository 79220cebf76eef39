package flowable;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

/**
 * A flow observed on a scheduler, or mapped item by item to the Maybe the mapper returns
 * (Flowable.flatMapMaybe).
 */
public final class MappedFlowable<T> extends FlowableOperator<T> {

    public MappedFlowable(Publisher<T> source) {
        super(source);
    }

    public MappedFlowable(Flowable source, Function mapper) {
        super(source.flatMapMaybe(mapper));
    }
}
