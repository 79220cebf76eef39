package tasks;

import androidx.work.impl.utils.taskexecutor.SerialExecutor;

/**
 * WorkManager's serial task executor: runs tasks one after another.
 */
public interface TaskExecutor extends SerialExecutor {
}
