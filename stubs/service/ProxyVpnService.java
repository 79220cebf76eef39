// Stand-in for the shadowsocks core's VPN service (protocol 1): a start takes the selected profile (profileId) and reports connecting then connected to the registered callbacks; the CLOSE broadcast stops it and reports stopped; addOneTime adds an hour to the session time it holds.
package service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import app.util.ViewUtils;

import entries.KeyValueEntry;

import java.util.ArrayList;

import profile.Profile;
import storage.PreferenceStorage;
import ui.ConnectionCallback;

public class ProxyVpnService extends Service {
    // 1 connecting, 2 connected, 4 stopped.
    public int state = 4;
    public long timeLeft = 7200000L;
    public Profile profile;
    public final ArrayList<ConnectionCallback> callbacks = new ArrayList<>();

    public final BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            profile = null;
            // Only the state changes, while the real service also tears down the connection and
            // stops itself.
            changeState(4);
        }
    };

    public final Api binder = new Api();

    public final class Api extends Binder implements ProxyService {
        public Api() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public int getState() {
            return state;
        }

        @Override
        public void addOneTime() {
            timeLeft += 3600000L;
        }

        @Override
        public void registerCallback(ConnectionCallback callback) {
            callbacks.add(callback);
        }

        @Override
        public void unregisterCallback(ConnectionCallback callback) {
            callbacks.remove(callback);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ContextCompat.registerReceiver(this, closeReceiver, new IntentFilter("com.github.shadowsocks.CLOSE"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(closeReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        KeyValueEntry selected = PreferenceStorage.store.dao.get("profileId");
        try {
            profile = selected == null ? null : ViewUtils.getProfileById(selected.getLong());
        } catch (Exception e) {
            profile = null;
        }
        if (profile == null) {
            changeState(4);
            return START_NOT_STICKY;
        }
        changeState(1);
        // No tunnel is built, so connected follows connecting at once, while the real service
        // reports connected only after the VPN is established.
        changeState(2);
        return START_NOT_STICKY;
    }

    public final void changeState(int state) {
        this.state = state;
        for (ConnectionCallback callback : new ArrayList<>(callbacks)) {
            callback.stateChanged(state);
        }
    }
}
