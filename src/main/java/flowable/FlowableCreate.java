package flowable;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;

import reactive.SignalFlows;

/**
 * A flow fed by an emitter source, keeping the latest item under backpressure (Flowable.create).
 */
public final class FlowableCreate extends SignalFlows {

    public FlowableCreate(FlowableOnSubscribe source) {
        super(Flowable.create(source, BackpressureStrategy.LATEST));
    }
}
