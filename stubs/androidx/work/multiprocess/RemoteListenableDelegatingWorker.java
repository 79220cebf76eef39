// Stand-in for androidx.work:work-multiprocess's RemoteListenableDelegatingWorker (not served).
package androidx.work.multiprocess;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

/**
 * startWork stays abstract here; the library class implements it to run the work remotely.
 */
public abstract class RemoteListenableDelegatingWorker extends ListenableWorker {
    public final WorkerParameters workerParameters;

    public RemoteListenableDelegatingWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        this.workerParameters = workerParameters;
    }
}
