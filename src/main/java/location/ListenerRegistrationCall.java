package location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ListenerRegistrationCall extends ListenerCall {
    public final ListenerHolder holder;

    public ListenerRegistrationCall(FusedLocationProviderClient fusedLocationProviderClient, ListenerHolder listenerHolder) {
        this.holder = listenerHolder;
        this.enabled = true;
    }

    @Override
    public final void accept(Object client, Object taskCompletionSource) {
        zzaz locationClient = (zzaz) client;
        TaskCompletionSource<Boolean> taskCompletionSourceBoolean = (TaskCompletionSource<Boolean>) taskCompletionSource;
        // Once enabled is cleared, as RemoveUpdatesCallback does, this call registers nothing and
        // leaves the task untouched.
        if (this.enabled) {
            LocationResultCallback callback = new LocationResultCallback(0, taskCompletionSourceBoolean);
            try {
                ListenerHolder.ListenerKey listenerKey = this.holder.getListenerKey();
                // With a null key nothing is registered and the task is not completed here.
                if (listenerKey != null) {
                    locationClient.zzH(listenerKey, callback);
                }
            } catch (RuntimeException e) {
                taskCompletionSourceBoolean.trySetException(e);
            }
        }
    }
}
