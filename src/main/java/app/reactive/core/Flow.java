package app.reactive.core;

import io.reactivex.Single;

/**
 * RxJava's Single under the app's name: the type of the presenter's request chains.
 */
public abstract class Flow<T> extends Single<T> {
}
