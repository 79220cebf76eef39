package operators;

import reactive.ReactiveSource;

/**
 * A single-value RxJava source built by an operator.
 */
public interface ConfigFlowable<T> extends ReactiveSource<T> {
}
