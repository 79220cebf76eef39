/*
 * Lets one object serve both Observable and Flowable sources. A LambdaObserver and a
 * LambdaSubscriber are both built from the same three callbacks, and whichever received
 * onSubscribe gets the events. The LambdaObserver holds its upstream disposable, so a non-null
 * get() means an Observable subscribed; otherwise calls go to the subscriber.
 */
package app.rx.observers;

import io.reactivex.FlowableSubscriber;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;
import io.reactivex.internal.subscribers.LambdaSubscriber;

import org.reactivestreams.Subscription;

/**
 * Observer of an Observable or subscriber of a Flowable that hands items, the error and completion
 * to its three callbacks; disposable so its owner can drop it. The events go to the RxJava lambda
 * observer or subscriber that was subscribed.
 */
public final class CallbackObserver implements Observer, FlowableSubscriber, Disposable {
    public final LambdaObserver observer;
    public final LambdaSubscriber subscriber;

    public CallbackObserver(Consumer onNext, Consumer onError, Action onComplete) {
        // emptyConsumer means nothing extra runs when an Observable subscribes.
        this.observer = new LambdaObserver(onNext, onError, onComplete, Functions.emptyConsumer());
        // RequestMax asks the Flowable for Long.MAX_VALUE items on subscribe, so delivery is never
        // limited by request counts.
        this.subscriber = new LambdaSubscriber(onNext, onError, onComplete, FlowableInternalHelper.RequestMax.INSTANCE);
    }

    @Override
    public void onSubscribe(Disposable d) {
        observer.onSubscribe(d);
    }

    @Override
    public void onSubscribe(Subscription s) {
        subscriber.onSubscribe(s);
    }

    @Override
    public void onNext(Object value) {
        if (observer.get() != null) {
            observer.onNext(value);
        } else {
            subscriber.onNext(value);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (observer.get() != null) {
            observer.onError(e);
        } else {
            subscriber.onError(e);
        }
    }

    @Override
    public void onComplete() {
        if (observer.get() != null) {
            observer.onComplete();
        } else {
            subscriber.onComplete();
        }
    }

    @Override
    public void dispose() {
        // Both are disposed. Afterwards the observer holds the disposed marker, so get() is
        // non-null and isDisposed reports true for either kind of source.
        observer.dispose();
        subscriber.dispose();
    }

    @Override
    public boolean isDisposed() {
        // Before any onSubscribe this asks the subscriber, which reports false.
        return observer.get() != null ? observer.isDisposed() : subscriber.isDisposed();
    }
}
