/*
 * Single built on any Reactive Streams publisher that succeeds with the publisher's first item.
 */
package streams;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;

import org.reactivestreams.Publisher;

/**
 * The first item a Flowable emits, as a Single, or defaultItem when it completes empty
 * (Flowable.first). The server flows watch the table and never complete, so the first list counts.
 */
public final class FirstSingle extends Single {
    public final Publisher source;
    public final Object defaultItem;

    public FirstSingle(Publisher source, Object defaultItem) {
        this.source = source;
        this.defaultItem = defaultItem;
    }

    @Override
    protected final void subscribeActual(SingleObserver observer) {
        // first takes one item and then cancels the upstream, so the table subscription ends after
        // the first list; an error passes on to the observer.
        Flowable.fromPublisher(source).first(defaultItem).subscribe(observer);
    }
}
