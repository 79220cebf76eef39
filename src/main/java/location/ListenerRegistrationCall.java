/*
 * A RemoteCall that, while enabled, passes the holder's listener key to the zzda client's zzB with
 * true and the Boolean task. The constructor ignores its client argument and starts enabled.
 * RemoveUpdatesCallback clears enabled, so a later accept does nothing.
 */
package location;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.internal.location.zzda;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ListenerRegistrationCall extends ListenerCall {
    public final ListenerHolder holder;

    public ListenerRegistrationCall(FusedLocationProviderClient fusedLocationProviderClient, ListenerHolder listenerHolder) {
        this.holder = listenerHolder;
        this.enabled = true;
    }

    @Override
    public final void accept(Object client, Object taskCompletionSource) throws RemoteException {
        zzda locationClient = (zzda) client;
        TaskCompletionSource<Boolean> taskCompletionSourceBoolean = (TaskCompletionSource<Boolean>) taskCompletionSource;
        if (this.enabled) {
            try {
                ListenerHolder.ListenerKey listenerKey = this.holder.getListenerKey();
                // With a null key nothing is sent and the task stays incomplete.
                if (listenerKey != null) {
                    locationClient.zzB(listenerKey, true, taskCompletionSourceBoolean);
                }
            } catch (RuntimeException e) {
                // Runtime failures from the holder or from zzB fail the task instead of
                // propagating, and trySetException leaves an already completed task as it is. A
                // RemoteException still propagates.
                taskCompletionSourceBoolean.trySetException(e);
            }
        }
    }
}
