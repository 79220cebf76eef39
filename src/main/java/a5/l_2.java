package a5;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;

import java.util.List;

import org.reactivestreams.Publisher;

/**
 * RxJava's toList of a flow; e() hands the list on as a flow again.
 */
public final class l_2<T> extends Single<List<T>> {
    public final Single<List<T>> list;

    public l_2(Publisher<T> source) {
        this.list = Flowable.fromPublisher(source).toList();
    }

    @Override
    protected void subscribeActual(SingleObserver<? super List<T>> observer) {
        list.subscribe(observer);
    }

    public final Flowable<List<T>> e() {
        return toFlowable();
    }
}
