/*
 * Listener for a Play services Task that logs, tagged by kind, the success flag on completion and
 * the message on failure.
 */
package tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import logging.AppLogger;

/**
 * Logs how an in-app review task ended (kinds 14-16): its completion and any failure.
 */
public final class TaskListener implements OnCompleteListener, OnFailureListener {
    public final int kind;

    public TaskListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onComplete(Task task) {
        AppLogger.debug(kind, task.isSuccessful());
    }

    @Override
    public final void onFailure(Exception e) {
        // getMessage may be null, and it is passed on as is.
        AppLogger.warn(kind, e.getMessage());
    }
}
