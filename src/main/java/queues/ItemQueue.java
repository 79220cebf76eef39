package queues;

import io.reactivex.internal.fuseable.SimplePlainQueue;

/**
 * RxJava's plain item queue under the app's name.
 */
public interface ItemQueue extends SimplePlainQueue<Object> {
}
