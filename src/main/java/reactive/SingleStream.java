package reactive;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

/**
 * A Single whose subclasses receive their observer as a SingleResultObserver.
 */
public abstract class SingleStream extends Single {

    @Override
    protected final void subscribeActual(SingleObserver observer) {
        subscribeActual(new SingleResultObserver(observer));
    }

    public abstract void subscribeActual(SingleResultObserver observer);
}
