package reactive;

import resources.ConnectResponse;

/**
 * The shape of RxJava's Observer as the app's operators use it.
 */
public interface StreamObserver {

    void onSubscribe(ConnectResponse upstream);

    void onNext(Object item);

    void onError(Throwable error);

    void onComplete();
}
