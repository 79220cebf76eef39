/*
 * Binds the shadowsocks service, then on connect resolves the local binder, registers the callback
 * and passes the service on; disconnect undoes this. connect must come first, because it sets the
 * callback every later step uses.
 */
package service;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import ui.ConnectionCallback;

/**
 * The dashboard's connection to the shadowsocks service (bound by its action in this app's
 * package): hands the service to the callback and registers it for state changes.
 */
public final class ProxyConnection implements ServiceConnection {
    public ConnectionCallback callback;
    public ProxyService service;
    // Interval of the service's traffic updates in ms; 0 while the dashboard is stopped.
    public long timeout;

    public final void connect(Activity activity, ConnectionCallback callback) {
        this.callback = callback;
        // setPackage makes the intent explicit to this app, which bindService requires for service
        // intents from API 21.
        Intent intent = new Intent("com.github.shadowsocks.SERVICE").setPackage(activity.getPackageName());
        activity.bindService(intent, this, Context.BIND_AUTO_CREATE);
    }

    public final void disconnect(Activity activity) {
        try {
            if (service != null) {
                // Unregistering comes before unbinding, while the service is still reachable; a
                // RemoteException is ignored so unbindService always runs.
                service.unregisterCallback(callback);
            }
        } catch (RemoteException ignored) {
        }
        activity.unbindService(this);
        service = null;
    }

    public final void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        // queryLocalInterface returns an object only for a binder in this process registered under
        // DESCRIPTOR; otherwise service stays null.
        service = binder == null ? null : (ProxyService) binder.queryLocalInterface(ProxyService.DESCRIPTOR);
        try {
            if (service != null) {
                service.registerCallback(callback);
            }
        } catch (RemoteException ignored) {
        }
        // The callback is told even when service is null.
        callback.onServiceConnected(service);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // Only the reference is cleared; the callback is not told.
        service = null;
    }
}
