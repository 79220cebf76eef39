package flowable;

import java.util.concurrent.Callable;

import io.reactivex.Flowable;

import reactive.SignalFlows;

/**
 * A flow of the one value the callable returns (Flowable.fromCallable).
 */
public final class CallableFlowable extends SignalFlows {

    public CallableFlowable(Callable callable) {
        super(Flowable.fromCallable(callable));
    }
}
