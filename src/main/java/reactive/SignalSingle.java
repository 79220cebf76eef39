package reactive;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

/**
 * RxJava's Single under the name the app uses: it hands every observer on to the source it wraps.
 */
public class SignalSingle<T> extends Single<T> implements ReactiveSource<T> {

    public final SingleSource<T> source;

    public SignalSingle(SingleSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(observer);
    }

    public static <T> SignalSingle<T> error(Throwable error) {
        return new SignalSingle<>(Single.<T>error(error));
    }
}
