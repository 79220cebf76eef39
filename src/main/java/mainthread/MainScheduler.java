package mainthread;

import reactive.Scheduler;

/**
 * The RxAndroid scheduler of the main thread.
 */
public final class MainScheduler extends Scheduler {
    public MainScheduler(io.reactivex.Scheduler scheduler) {
        super(scheduler);
    }
}
