package reactive;

import io.reactivex.SingleObserver;

/**
 * A Single whose subclasses receive their observer as a SingleResultObserver.
 */
public abstract class SingleStream extends SignalSingle {

    public SingleStream() {
        // Subscribers reach subscribeActual below, not a wrapped source.
        super(null);
    }

    @Override
    protected final void subscribeActual(SingleObserver observer) {
        subscribeActual(new SingleResultObserver(observer));
    }

    public abstract void subscribeActual(SingleResultObserver observer);
}
