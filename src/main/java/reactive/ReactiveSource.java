package reactive;

import io.reactivex.SingleSource;

/**
 * A single-value RxJava source.
 */
public interface ReactiveSource<T> extends SingleSource<T> {
}
