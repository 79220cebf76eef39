/*
 * Receives a Status from the service through the binder stub and completes the held task from it.
 * A success status gives a null result, and any other status gives an ApiException.
 */
package location;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class StatusResultCallback extends IStatusCallback.Stub {
    public final TaskCompletionSource source;

    public StatusResultCallback(TaskCompletionSource source) {
        this.source = source;
    }

    @Override
    public final void onResult(Status status) {
        TaskUtil.setResultOrApiException(status, this.source);
    }
}
