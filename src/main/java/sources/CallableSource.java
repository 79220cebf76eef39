package sources;

import java.util.concurrent.Callable;

import emitters.ResultEmitter;

/**
 * Kind 5: emits the value the callable returns, the source of a one-shot database query.
 */
public final class CallableSource implements EmitterSource {

    public final Callable callable;

    public CallableSource(int kind, Callable callable) {
        this.callable = callable;
    }

    @Override
    public void subscribe(ResultEmitter emitter) throws Exception {
        emitter.signalSuccess(callable.call());
    }
}
