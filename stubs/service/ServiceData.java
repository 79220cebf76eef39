// Stand-in for the shadowsocks core's per-service state (not served): state, proxies, resolver, notification and the close receiver.
package service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util.ViewUtils;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public class ServiceData {
    public ServiceState state = ServiceState.Stopped;
    public ProxyInstance proxy;
    public ProxyInstance udpFallback;
    public CoroutineScope workerScope;
    public ResolverServer resolverServer;
    public Object notification;
    public boolean closeReceiverRegistered;
    public Job connectingJob;
    public final ServiceBinder binder = new ServiceBinder();
    public final BroadcastReceiver closeReceiver;

    // Shutdown keeps the traffic counts, RELOAD restarts with the selected profile, any other action stops.
    public ServiceData(ServiceHolder svc) {
        closeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Intent.ACTION_SHUTDOWN.equals(intent.getAction())) {
                    ViewUtils.Companion.persistStats(svc);
                } else if ("com.github.shadowsocks.RELOAD".equals(intent.getAction())) {
                    ViewUtils.Companion.validateAndStart(svc);
                } else {
                    svc.stop(null, false);
                }
            }
        };
    }

    /**
     * The message is dropped and no callback hears of the change, while the core passes state
     * changes on to its registered callbacks.
     */
    public void changeState(ServiceState state, String msg) {
        this.state = state;
    }
}
