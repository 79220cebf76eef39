package reactive;

/**
 * An RxJava scheduler handed on to the one it wraps.
 */
public class Scheduler extends io.reactivex.Scheduler {
    public final io.reactivex.Scheduler scheduler;

    public Scheduler(io.reactivex.Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public Worker createWorker() {
        return this.scheduler.createWorker();
    }
}
