package app.jobs;

/**
 * A queue that runs its tasks in turn.
 */
public abstract class TaskQueue implements Queue {
}
