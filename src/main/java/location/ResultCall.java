package location;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzda;
import com.google.android.gms.internal.location.zzo;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Two shared instances. Kind 0 completes the task at once with the service's last location. Any other kind hands
 * the task to a kind-1 LocationResultCallback, which completes it later.
 */
public final class ResultCall implements RemoteCall {
    public final static ResultCall LAST_LOCATION;
    public final static ResultCall FLUSH;
    public final int kind;

    public ResultCall(final int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object client, Object taskCompletionSource) throws RemoteException {
        int kind = this.kind;
        zzda locationClient = (zzda) client;
        TaskCompletionSource source = (TaskCompletionSource) taskCompletionSource;
        switch (kind) {
            case 0:
                source.setResult(((zzo) locationClient.getService()).zzd());
                return;
            // Every kind other than 0 takes this path, not only 1.
            default:
                ((zzo) locationClient.getService()).zzi(new LocationResultCallback(1, source));
                return;
        }
    }

    static {
        ResultCall lastLocation = new ResultCall(0);
        LAST_LOCATION = lastLocation;
        ResultCall flush = new ResultCall(1);
        FLUSH = flush;
    }
}
