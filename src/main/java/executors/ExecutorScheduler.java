package executors;

import java.util.concurrent.Executor;

import io.reactivex.schedulers.Schedulers;

import reactive.TaskScheduler;

/**
 * A scheduler running its work on the executor (Schedulers.from).
 */
public final class ExecutorScheduler extends TaskScheduler {

    public ExecutorScheduler(Executor executor) {
        super(Schedulers.from(executor));
    }
}
