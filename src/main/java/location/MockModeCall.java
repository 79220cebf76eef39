/*
 * A RemoteCall that sends mockMode to the zzda client's service through zzw and then completes the
 * task with null. mockMode has no constructor argument, so it must be set before the call runs,
 * and it is false by default.
 */
package location;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzda;
import com.google.android.gms.internal.location.zzo;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class MockModeCall implements RemoteCall {
    public boolean mockMode;

    @Override
    public void accept(Object client, Object taskCompletionSource) throws RemoteException {
        zzda locationClient = (zzda) client;
        TaskCompletionSource<Void> taskCompletionSourceVoid = (TaskCompletionSource<Void>) taskCompletionSource;
        ((zzo) locationClient.getService()).zzw(this.mockMode);
        // Reached only if zzw returns. A RemoteException propagates and leaves the task incomplete
        // here.
        taskCompletionSourceVoid.setResult(null);
    }
}
