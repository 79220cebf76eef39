// Stand-in for work-multiprocess's RemoteDispatcher (not served): sends a request to a remote worker.
package app.remote;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteCallback {
    void transactWorkRequest(IInterface iInterface, ResultCallback resultCallback) throws RemoteException;
}
