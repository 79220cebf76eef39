/*
 * Abstract base holding the fields that a flatMap-style operator's drain loop works on. Subclasses
 * supply drain and drainLoop, and the AtomicInteger it extends serves as their work counter.
 */
package merging;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.reactivestreams.Subscription;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.util.AtomicThrowable;

import io.reactivex.CompletableObserver;
import io.reactivex.internal.fuseable.SimplePlainQueue;

/**
 * The state a flatMap-to-Maybe operator shares with its inner sources: the inner observers, the
 * count of active sources, queued results, collected errors, and the drain that delivers them
 * (RxJava's FlowableFlatMapMaybe.FlatMapMaybeSubscriber). Its own value counts pending drains.
 */
public abstract class FlatMapCoordinator extends AtomicInteger {

    public final CompositeDisposable innerObservers = new CompositeDisposable();
    /**
     * Starts at 1, not 0; the extra count stands for the upstream, as in FlatMapMaybeSubscriber.
     */
    public final AtomicInteger active = new AtomicInteger(1);
    /**
     * Held in an AtomicReference, so the queue can be created on first need and published once
     * across threads.
     */
    public final AtomicReference<SimplePlainQueue> queue = new AtomicReference<>();
    /**
     * Gathers errors from the upstream and all inner sources into one Throwable until they are
     * reported.
     */
    public final AtomicThrowable errors = new AtomicThrowable();
    public int maxConcurrency;
    public Subscription upstream;
    public CompletableObserver downstream;

    public abstract void drain();

    public abstract void drainLoop();
}
