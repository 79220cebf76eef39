package location;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class MockModeCall implements RemoteCall {
    public boolean mockMode;

    @Override
    public void accept(Object client, Object taskCompletionSource) {
        zzaz locationClient = (zzaz) client;
        TaskCompletionSource<Void> taskCompletionSourceVoid = (TaskCompletionSource<Void>) taskCompletionSource;
        locationClient.zzI(this.mockMode);
        taskCompletionSourceVoid.setResult(null);
    }
}
