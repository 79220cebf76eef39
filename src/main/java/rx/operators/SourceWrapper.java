/*
 * Turns an ObservableSource into a MaybeStream. Each subscription wraps the ResultEmitter in a
 * mode-0 ElementObserver, so a second element is an error.
 */
package rx.operators;

import emitters.ResultEmitter;

import reactive.MaybeStream;
import io.reactivex.ObservableSource;

public final class SourceWrapper extends MaybeStream {
    public final ObservableSource source;

    public SourceWrapper(ObservableSource source) {
        this.source = source;
    }

    @Override
    public final void subscribeActual(ResultEmitter emitter) {
        ElementObserver observer = new ElementObserver(0, emitter);
        this.source.subscribe(observer);
    }
}
