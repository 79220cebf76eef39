/*
 * Sends one PendingIntent to the location client and picks the route by kind. In neither route
 * does accept complete the task itself. For kind 0 the zzda method does it, and for other kinds
 * the StatusResultCallback does it when the service reports a Status.
 */
package location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.internal.location.zzda;
import com.google.android.gms.internal.location.zzo;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class PendingIntentCall implements RemoteCall {
  public final PendingIntent intent;
    public final int kind;

  public PendingIntentCall(int kind,PendingIntent intent) {
    this.kind = kind;
    this.intent = intent;
  }

  @Override
  public final void accept(Object client, Object taskCompletionSource) throws RemoteException {
      int kind = this.kind;
      // The GmsClient cast covers both branches. Only kind 0 needs the narrower zzda type, so a
      // client of another type fails only in that branch.
      GmsClient locationClient = (GmsClient) client;
      TaskCompletionSource<Void> taskCompletionSourceVoid = (TaskCompletionSource<Void>) taskCompletionSource;
      // Kind 0 goes to zzx, which completes the task. Every other kind goes to the service's zzl
      // with a StatusResultCallback.
      switch (kind) {
          case 0:
              ((zzda) locationClient).zzx(this.intent, taskCompletionSourceVoid);
              return;
          default:
              // The callback holds the task so the service's later Status reply can complete it:
              // null on success and an ApiException on failure.
              StatusResultCallback statusCallback = new StatusResultCallback(taskCompletionSourceVoid);
              ((zzo) locationClient.getService()).zzl(this.intent, statusCallback);
      }
  }
}
