// Stand-in for work-multiprocess's IListenableWorkerImpl proxy (not served): the binder calls go to.
package app.remote;

import android.os.IBinder;

public final class WorkManagerProxy implements WorkManagerStub {
    public final IBinder remote;

    public WorkManagerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }
}
