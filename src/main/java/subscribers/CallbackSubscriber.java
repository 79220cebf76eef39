package subscribers;

import org.reactivestreams.Subscription;

import io.reactivex.FlowableSubscriber;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;
import io.reactivex.internal.subscribers.LambdaSubscriber;

/**
 * Subscribes with item, error and completion callbacks and requests everything; disposing it
 * cancels the subscription. It hands on to RxJava's LambdaSubscriber.
 */
public final class CallbackSubscriber implements FlowableSubscriber<Object>, Disposable {

    public final LambdaSubscriber<Object> subscriber;

    public CallbackSubscriber(Consumer onNext, Consumer onError, Action onComplete) {
        this.subscriber = new LambdaSubscriber<>(onNext, onError, onComplete, FlowableInternalHelper.RequestMax.INSTANCE);
    }

    @Override
    public void onSubscribe(Subscription subscription) {
        subscriber.onSubscribe(subscription);
    }

    @Override
    public void onNext(Object item) {
        subscriber.onNext(item);
    }

    @Override
    public void onError(Throwable error) {
        subscriber.onError(error);
    }

    @Override
    public void onComplete() {
        subscriber.onComplete();
    }

    @Override
    public void dispose() {
        subscriber.dispose();
    }

    @Override
    public boolean isDisposed() {
        return subscriber.isDisposed();
    }
}
