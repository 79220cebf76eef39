package app.reactive.schedulers;

import io.reactivex.schedulers.Schedulers;

import reactive.TaskScheduler;

/**
 * The io scheduler the presenters subscribe their requests on.
 */
public final class SchedulerPool {
    public static final TaskScheduler io = new TaskScheduler(Schedulers.io());
}
