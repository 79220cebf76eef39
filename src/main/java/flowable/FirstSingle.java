package flowable;

import io.reactivex.Flowable;

import reactive.SignalSingle;

/**
 * The first item of the flow, or the default item when it completes empty (Flowable.first).
 */
public final class FirstSingle extends SignalSingle {

    public FirstSingle(Flowable source, Object defaultItem) {
        super(source.first(defaultItem));
    }
}
