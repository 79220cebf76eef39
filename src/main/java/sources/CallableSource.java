/*
 * Runs a Callable on each subscription and emits its result as the Single's value.
 */
package sources;

import java.util.concurrent.Callable;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Kind 5: emits the value the callable returns, the source of a one-shot database query.
 */
public final class CallableSource implements SingleOnSubscribe {

    public final Callable callable;

    public CallableSource(int kind, Callable callable) {
        this.callable = callable;
    }

    @Override
    public void subscribe(SingleEmitter emitter) throws Exception {
        // A thrown exception or a null result reaches the observer as an error.
        emitter.onSuccess(callable.call());
    }
}
