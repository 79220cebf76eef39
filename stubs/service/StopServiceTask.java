// Stand-in for the shadowsocks core's stop job (not served): cancels a pending connect, stops the workers, reports stopped, then restarts or ends the service.
package service;

import android.app.Service;
import android.content.Context;

import java.util.concurrent.CancellationException;

import app.util.ViewUtils;
import kotlinx.coroutines.CoroutineScope;

public class StopServiceTask implements Runnable {
    public final ServiceHolder svc;
    public final String msg;
    public final boolean restart;
    public final CoroutineScope scope;

    public StopServiceTask(ServiceHolder svc, String msg, boolean restart, CoroutineScope scope) {
        this.svc = svc;
        this.msg = msg;
        this.restart = restart;
        this.scope = scope;
    }

    @Override
    public void run() {
        // Never passes through Stopping and does not wait for the cancelled connect job to end,
        // unlike the core's stop.
        ServiceData data = svc.getData();
        if (data.connectingJob != null) {
            data.connectingJob.cancel((CancellationException) null);
        }
        ViewUtils.Companion.stopVpn(svc, scope);
        if (data.closeReceiverRegistered) {
            ((Context) svc).unregisterReceiver(data.closeReceiver);
            data.closeReceiverRegistered = false;
        }
        data.changeState(ServiceState.Stopped, msg);
        if (restart) {
            svc.start();
        } else {
            ((Service) svc).stopSelf();
        }
    }
}
