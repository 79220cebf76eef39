package reactive;

/**
 * An RxJava Scheduler under the app's name: its workers come from the scheduler it wraps.
 */
public class TaskScheduler extends Scheduler {

    public TaskScheduler(io.reactivex.Scheduler delegate) {
        super(delegate);
    }
}
