/*
 * Links a zzj result callback to a TaskCompletionSource and chooses how to complete it by kind.
 * zzd is the completion path. zze does nothing in this base class and is the hook that subclasses
 * such as RemoveUpdatesCallback override.
 */
package location;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.internal.location.zzg;
import com.google.android.gms.internal.location.zzj;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Completes its task in zzd according to kind. Kind 0 yields Boolean.TRUE on success. Every other
 * kind goes through setResultOrApiException.
 */
public class LocationResultCallback extends zzj {
    public final int kind;
    public final TaskCompletionSource source;

    public LocationResultCallback(final int kind, TaskCompletionSource source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public void zze() {
        // Reads kind without using it, so this base zze has no effect.
        int kind = this.kind;
    }

    @Override
    public final void zzd(zzg result) {
        switch (this.kind) {
            case 0:
                Status status = result.getStatus();
                // A null status fails the task with an ApiException that carries status code 8, so
                // the task is not left pending.
                if (status == null) {
                    this.source.trySetException(new ApiException(new Status(8, "Got null status from location service")));
                    return;
                } else if (status.getStatusCode() == 0) {
                    // setResult, unlike the trySet calls around it, throws if the task was already
                    // completed.
                    this.source.setResult(Boolean.TRUE);
                    return;
                } else {
                    this.source.trySetException(ApiExceptionUtil.fromStatus(status));
                    return;
                }
            default:
                // Success completes the task with null, and any other status fails it with an
                // ApiException.
                TaskUtil.setResultOrApiException(result.getStatus(), this.source);
                return;
        }
    }


}
