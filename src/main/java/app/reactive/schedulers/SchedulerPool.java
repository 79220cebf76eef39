/*
 * Both fields are set once when the class loads, and every reader shares the same two RxJava
 * scheduler instances.
 */
package app.reactive.schedulers;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * RxJava's shared schedulers as the app holds them: io runs its requests and storage, computation
 * is the database table watch's.
 */
public final class SchedulerPool {
    public static final Scheduler io = Schedulers.io();
    public static final Scheduler computation = Schedulers.computation();
}
