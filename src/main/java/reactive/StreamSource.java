package reactive;

/**
 * The shape of RxJava's ObservableSource as the app's operators use it.
 */
public interface StreamSource {

    void subscribe(StreamObserver observer);
}
