package flowable;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;

import reactive.SignalFlows;

/**
 * Kind 3: cancellation of the source runs on the scheduler (Flowable.unsubscribeOn).
 */
public final class ScheduledFlowable extends SignalFlows {

    public ScheduledFlowable(Flowable source, Scheduler scheduler, int kind) {
        super(source.unsubscribeOn(scheduler));
    }
}
