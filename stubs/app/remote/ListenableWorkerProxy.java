// Stand-in for work-multiprocess's IListenableWorkerImpl proxy (not served): the binder calls go to.
package app.remote;

import android.os.IBinder;

/**
 * Only asBinder is kept; the generated proxy also transacts each call.
 */
public final class ListenableWorkerProxy implements IListenableWorkerImpl {
    public final IBinder remote;

    public ListenableWorkerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }
}
