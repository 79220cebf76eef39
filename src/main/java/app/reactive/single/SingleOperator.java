/*
 * Applies one RxJava operator to source afresh on each subscription, picked by kind; any kind
 * other than 1, 2 and 3 falls to doFinally. arg must match the type the kind expects; otherwise
 * ClassCastException arises at subscribe time, not at construction.
 */
package app.reactive.single;

import io.reactivex.Single;

import io.reactivex.Scheduler;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * One step of a Single chain, chosen by kind: 3 subscribeOn(scheduler), 2 observeOn(scheduler),
 * 1 doOnSubscribe(consumer), 0 doFinally(action).
 */
public final class SingleOperator extends Single {
    public final SingleSource source;
    public final Object arg;
    public final int kind;

    public SingleOperator(SingleSource source, Object arg, int kind) {
        this.source = source;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    protected void subscribeActual(SingleObserver observer) {
        Single single = Single.wrap(source);
        switch (kind) {
            case 3:
                single = single.subscribeOn((Scheduler) arg);
                break;
            case 2:
                single = single.observeOn((Scheduler) arg);
                break;
            case 1:
                single = single.doOnSubscribe((Consumer) arg);
                break;
            default:
                single = single.doFinally((Action) arg);
        }
        // Nesting order matters: a kind 2 step wrapped around a kind 3 step subscribes upstream on
        // the first scheduler and delivers on the second.
        single.subscribe(observer);
    }
}
