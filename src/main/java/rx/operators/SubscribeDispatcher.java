package rx.operators;

import reactive.SingleResultObserver;
import reactive.SingleStream;
import reactive.StreamSource;

import util.ErrorHolder;

import precondition.Preconditions;

import disposal.NoOpDisposable;

import emitters.ResultEmitter;

import sources.EmitterSource;

import support.EmojiFileLoader;

import com.example.tap2free.data.pojo.AdSettings;

/**
 * The type of arg depends on mode: 0 a StreamSource, 1 an EmitterSource, 2 an ErrorHolder, any
 * other an AdSettings.
 */
public final class SubscribeDispatcher extends SingleStream {

    public final int mode;
    public final Object arg;

    public SubscribeDispatcher(int mode, Object arg) {
        super();
        this.mode = mode;
        this.arg = arg;
    }

    @Override
    public final void subscribeActual(SingleResultObserver observer) {
        switch (this.mode) {
            case 0:
                ElementObserver elementObserver = new ElementObserver(1, observer);
                ((StreamSource) this.arg).subscribe(elementObserver);
                return;
            case 1:
                ResultEmitter emitter = new ResultEmitter(observer);
                // onSubscribe comes first so the observer can dispose before the source runs.
                observer.onSubscribe(emitter);
                try {
                    ((EmitterSource) this.arg).subscribe(emitter);
                    return;
                } catch (Throwable th) {
                    EmojiFileLoader.throwIfFatal(th);
                    // tryError returns false when the emitter has already terminated, so the
                    // throwable goes to the global reporter instead.
                    if (!emitter.tryError(th)) {
                        EmojiFileLoader.reportError(th);
                        return;
                    }
                    return;
                }
            case 2:
                Throwable error = null;
                try {
                    error = (Throwable) ((ErrorHolder) this.arg).value;
                    Preconditions.requireNonNull(error, "Callable returned null throwable. Null values are generally not allowed in 2.x operators and sources.");
                } catch (Throwable thrown) {
                    // A null or failing lookup is itself delivered as the error.
                    error = thrown;
                    EmojiFileLoader.throwIfFatal(thrown);
                }
                // The observer always gets a disposable before the error, as the observer contract
                // expects.
                observer.onSubscribe(NoOpDisposable.INSTANCE);
                observer.onError(error);
                return;
            default:
                observer.onSubscribe(NoOpDisposable.INSTANCE);
                observer.onSuccess((AdSettings) this.arg);
                return;
        }
    }
}
