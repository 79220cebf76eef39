/*
 * Reduces an Observable to at most one value. The first element is kept, a second one disposes
 * upstream and fails downstream, and completion delivers the kept value. The done flag lets each
 * terminal signal fire only once and sends late errors to RxJavaPlugins. In mode 0, completing
 * with no value is handed to the emitter's parent FlatMapCoordinator, so the merge can account for
 * a finished inner source. In other modes an empty completion fails with NoSuchElementException.
 * onSubscribe must arrive before dispose or isDisposed, because both read upstream.
 */
package rx.operators;

import io.reactivex.internal.disposables.DisposableHelper;

import emitters.ResultEmitter;

import merging.FlatMapCoordinator;

import io.reactivex.internal.fuseable.SimplePlainQueue;

import io.reactivex.CompletableObserver;
import io.reactivex.SingleObserver;
import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.NoSuchElementException;

/**
 * Accepts at most one element. Mode 0 reports to a ResultEmitter, any other mode to a
 * SingleObserver, so downstream must be of the matching type.
 */
public final class ElementObserver implements Observer, Disposable {

    public final int mode;
    public final Object downstream;
    /**
     * Set once in onSubscribe. dispose and isDisposed dereference it.
     */
    public Disposable upstream;
    /**
     * Null means no element has been seen yet.
     */
    public Object value;
    /**
     * Set by the first terminal event or by a second element. After that, onNext and onComplete do
     * nothing.
     */
    public boolean done;

    public ElementObserver(int mode, Object downstream) {
        this.mode = mode;
        this.downstream = downstream;
    }

    @Override
    public final void onNext(Object item) {
        switch (this.mode) {
            case 0:
                if (!this.done) {
                    // For example, with items A then B: A is stored, B finds value set, so done is
                    // raised, upstream is disposed and the error goes downstream. A later
                    // onComplete is ignored.
                    if (this.value != null) {
                        this.done = true;
                        this.upstream.dispose();
                        ((ResultEmitter) this.downstream).onError(new IllegalArgumentException("Sequence contains more than one element!"));
                        break;
                    } else {
                        this.value = item;
                        return;
                    }
                }
                break;
            default:
                if (!this.done) {
                    if (this.value != null) {
                        this.done = true;
                        this.upstream.dispose();
                        ((SingleObserver) this.downstream).onError(new IllegalArgumentException("Sequence contains more than one element!"));
                        break;
                    } else {
                        this.value = item;
                        return;
                    }
                }
                break;
        }
    }

    @Override
    public final void dispose() {
        switch (this.mode) {
            case 0:
                this.upstream.dispose();
                break;
            default:
                this.upstream.dispose();
                break;
        }
    }

    @Override
    public final boolean isDisposed() {
        return this.upstream.isDisposed();
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        switch (this.mode) {
            case 0:
                // validate rejects a second subscription by disposing the new disposable and
                // reporting it.
                if (DisposableHelper.validate(this.upstream, disposable)) {
                    this.upstream = disposable;
                    // Hands this observer to the emitter through setOnce, which refuses it if the
                    // emitter already holds a disposable.
                    DisposableHelper.setOnce((ResultEmitter) this.downstream, this);
                    break;
                }
                break;
            default:
                if (DisposableHelper.validate(this.upstream, disposable)) {
                    this.upstream = disposable;
                    ((SingleObserver) this.downstream).onSubscribe(this);
                    break;
                }
                break;
        }
    }

    @Override
    public final void onComplete() {
        Object result;
        switch (this.mode) {
            case 0:
                if (!this.done) {
                    this.done = true;
                    Object current = this.value;
                    // value is cleared before delivery so the observer no longer holds the
                    // element.
                    this.value = null;
                    ResultEmitter emitter = (ResultEmitter) this.downstream;
                    if (current != null) {
                        emitter.onSuccess(current);
                        break;
                    } else {
                        // An empty inner source finishes: it is removed from the coordinator's set
                        // and the active count is lowered.
                        FlatMapCoordinator coordinator = (FlatMapCoordinator) emitter.parent;
                        coordinator.innerObservers.delete(emitter);
                        // Winning the 0 to 1 swap gives this thread the drain for now. Losing it
                        // means another thread is draining, so the work is left to the drain()
                        // call below.
                        if (coordinator.get() == 0 && coordinator.compareAndSet(0, 1)) {
                            // True when this was the last active source.
                            boolean finished = coordinator.active.decrementAndGet() == 0;
                            SimplePlainQueue pending = (SimplePlainQueue) coordinator.queue.get();
                            // If other sources are still running or results are queued, one more
                            // item is requested when concurrency is bounded, and draining
                            // continues if new work came in during the claim.
                            if (!finished || (pending != null && !pending.isEmpty())) {
                                int maxConcurrency = coordinator.maxConcurrency;
                                // Integer.MAX_VALUE means unbounded, and every item was already
                                // requested at the start.
                                if (maxConcurrency != Integer.MAX_VALUE) {
                                    coordinator.upstream.request(1L);
                                }
                                if (coordinator.decrementAndGet() != 0) {
                                    coordinator.drainLoop();
                                    return;
                                }
                                return;
                            }
                            // Everything has finished and nothing is queued. Collected errors are
                            // taken once and decide between onError and onComplete.
                            Throwable error = coordinator.errors.terminate();
                            CompletableObserver observer = coordinator.downstream;
                            if (error != null) {
                                observer.onError(error);
                                return;
                            } else {
                                observer.onComplete();
                                return;
                            }
                        } else {
                            // Lost the race. The count is lowered and drain() does the rest.
                            coordinator.active.decrementAndGet();
                            int maxConcurrency = coordinator.maxConcurrency;
                            if (maxConcurrency != Integer.MAX_VALUE) {
                                coordinator.upstream.request(1L);
                            }
                            coordinator.drain();
                        }
                    }
                }
                break;
            default:
                if (!this.done) {
                    this.done = true;
                    Object current = this.value;
                    this.value = null;
                    // result always equals current. A null result means the source completed
                    // empty.
                    if (current == null) {
                        result = null;
                    } else {
                        result = current;
                    }
                    SingleObserver observer = (SingleObserver) this.downstream;
                    if (result != null) {
                        observer.onSuccess(result);
                        break;
                    } else {
                        observer.onError(new NoSuchElementException());
                        break;
                    }
                }
                break;
        }
    }

    @Override
    public final void onError(Throwable error) {
        switch (this.mode) {
            case 0:
                // A terminal event has already been sent, so this error can only go to the global
                // handler.
                if (this.done) {
                    RxJavaPlugins.onError(error);
                    break;
                } else {
                    this.done = true;
                    ((ResultEmitter) this.downstream).onError(error);
                    break;
                }
            default:
                if (this.done) {
                    RxJavaPlugins.onError(error);
                    break;
                } else {
                    this.done = true;
                    ((SingleObserver) this.downstream).onError(error);
                    break;
                }
        }
    }
}
