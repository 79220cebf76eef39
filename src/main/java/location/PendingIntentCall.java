package location;

import android.app.PendingIntent;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class PendingIntentCall implements RemoteCall {
  public final PendingIntent intent;
    public final int kind;

  public PendingIntentCall(int kind,PendingIntent intent) {
    this.kind = kind;
    this.intent = intent;
  }

  @Override
  public final void accept(Object client, Object taskCompletionSource) {
      int kind = this.kind;
      zzaz locationClient = (zzaz) client;
      TaskCompletionSource<Void> taskCompletionSourceVoid = (TaskCompletionSource<Void>) taskCompletionSource;
      // Kind 0 goes to zzx and reports through a TaskResultHolder. Every other kind goes to zzs
      // with an UpdatesStatusCallback.
      switch (kind) {
          case 0:
              TaskResultHolder resultHolder = new TaskResultHolder(taskCompletionSourceVoid);
              locationClient.zzx(this.intent, resultHolder);
              return;
          default:
              UpdatesStatusCallback statusCallback = new UpdatesStatusCallback(taskCompletionSourceVoid);
              locationClient.zzs(this.intent, statusCallback);
      }
  }
}
