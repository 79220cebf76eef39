package maybe;

import java.util.concurrent.Callable;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;

/**
 * A Maybe of the value the callable returns, empty when it returns null (Maybe.fromCallable).
 */
public final class CallableMaybe extends Maybe<Object> {

    public final Maybe<Object> source;

    public CallableMaybe(Callable callable) {
        this.source = Maybe.fromCallable(callable);
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super Object> observer) {
        source.subscribe(observer);
    }
}
