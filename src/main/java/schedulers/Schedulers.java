package schedulers;

import static io.reactivex.schedulers.Schedulers.computation;
import static io.reactivex.schedulers.Schedulers.io;

import reactive.TaskScheduler;

/**
 * RxJava's shared schedulers under the app's names.
 */
public final class Schedulers {

    public static final TaskScheduler io = new TaskScheduler(io());
    public static final TaskScheduler IO = io;
    public static final TaskScheduler computation = new TaskScheduler(computation());
}
