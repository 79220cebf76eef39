/*
 * A kind-1 LocationResultCallback that completes its task from the returned status and uses zze to
 * tear down the location updates session held in a LocationUpdatesState.
 */
package location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RemoveUpdatesCallback extends LocationResultCallback {
    public final LocationUpdatesState state;

    public RemoveUpdatesCallback(TaskCompletionSource source, LocationUpdatesState state) {
        super(1, source);
        this.state = state;
    }

    /**
     * Disables the registration call first, so any later accept of it does nothing, and then
     * removes the callback from the client.
     */
    @Override
    public final void zze() {
        ((ListenerRegistrationCall) this.state.listenerCall).enabled = false;
        ((FusedLocationProviderClient) this.state.client).removeLocationUpdates((LocationCallback) this.state.callback);
        // The pending source gets null through trySetResult, so one that has already finished is
        // left alone.
        TaskSourceHolder pending = (TaskSourceHolder) this.state.pendingResult;
        if (pending != null) {
            ((TaskCompletionSource) pending.source).trySetResult(null);
        }
    }
}
