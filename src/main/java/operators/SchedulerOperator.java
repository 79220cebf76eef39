package operators;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

/**
 * RxJava's subscribeOn (kind 3) and observeOn (kind 2) for a single-value source.
 */
public final class SchedulerOperator<T> extends Single<T> {
    public final SingleSource<T> source;
    public final Scheduler scheduler;
    public final int kind;

    public SchedulerOperator(SingleSource<T> source, Scheduler scheduler, int kind) {
        this.source = source;
        this.scheduler = scheduler;
        this.kind = kind;
    }

    @Override
    protected final void subscribeActual(SingleObserver<? super T> observer) {
        Single<T> single = Single.wrap(this.source);
        (this.kind == 3 ? single.subscribeOn(this.scheduler) : single.observeOn(this.scheduler)).subscribe(observer);
    }
}
