package app.measurement;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

/**
 * An Executor that either runs tasks on the calling thread or hands them to the shared task
 * executor, depending on its mode.
 */
public final class DispatchingExecutor implements Executor {
  public final int mode;

  public DispatchingExecutor(int mode) {
    this.mode = mode;
  }

  @Override public final void execute(Runnable r) {
    // Every non-zero mode, including negative values, goes to the shared task executor.
    switch (mode) {
      case 0:
        // Mode 0 runs the task directly on the calling thread
        r.run();
        return;
      default:
        ArchTaskExecutor.getInstance().executeOnDiskIO(r);
        return;
    }
  }
}
