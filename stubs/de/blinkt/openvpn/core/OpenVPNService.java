// Stand-in for the app's OpenVPN core service and its in-app API: takes the config it is given, reports connecting, connected and disconnected to the status callbacks, and runs the session time it is set or given.
package de.blinkt.openvpn.core;

import android.app.Service;
import android.content.Intent;
import android.net.VpnService;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationManagerCompat;

import app.ads.AppStatusStore;
import app.dashboard.presenter.DashboardCountdownTimer;

import de.blinkt.openvpn.api.APIVpnProfile;
import de.blinkt.openvpn.api.IOpenVPNAPIService;
import de.blinkt.openvpn.api.IOpenVPNStatusCallback;

import java.util.HashMap;
import java.util.UUID;

import vpnstatus.ConnectionLevel;
import vpnstatus.VpnStatus;

public class OpenVPNService extends Service {
    // Whether the session timer runs.
    public boolean Q;
    // Session time left in ms.
    public long P;
    public AppStatusStore N;
    public final OpenVPNManagement F = new OpenVPNManagement(this);
    public DashboardCountdownTimer timer;
    public String config;
    public final HashMap<String, String> profiles = new HashMap<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    // For tests only, set by no app code: false makes the server give no reply, so a start stays connecting.
    public static boolean serverReplies = true;

    public final IOpenVPNAPIService.Stub api = new IOpenVPNAPIService.Stub() {
        @Override
        public Intent prepare(String packageName) {
            // The app is the API's own client, so it needs no confirmation.
            return null;
        }

        @Override
        public Intent prepareVPNService() {
            return VpnService.prepare(OpenVPNService.this);
        }

        @Override
        public APIVpnProfile addNewVPNProfile(String name, boolean userEditable, String config) {
            String uuid = UUID.randomUUID().toString();
            // Kept only in memory, so profiles are lost with the service; OpenVPN for Android
            // stores added profiles.
            profiles.put(uuid, config);
            return new APIVpnProfile(uuid, name);
        }

        @Override
        public void startProfile(String profileUUID) {
            startVPN(profiles.get(profileUUID));
        }

        @Override
        public void startVPN(String inlineConfig) {
            OpenVPNService.this.startVPN(inlineConfig);
        }

        @Override
        public void removeProfile(String profileUUID) {
            profiles.remove(profileUUID);
        }

        @Override
        public void disconnect() {
            stopVPN();
        }

        @Override
        public void registerStatusCallback(IOpenVPNStatusCallback callback) {
            if (!VpnStatus.callbacks.contains(callback)) {
                VpnStatus.callbacks.add(callback);
            }
        }

        @Override
        public void setStartTime(long millis) {
            // 0 (PRO) sets no limit of its own: the default two-hour timer runs.
            P = millis == 0 ? 7200000L : millis;
            startTimer();
        }

        @Override
        public void addOneTime() {
            P += 3600000L;
            if (timer != null) {
                startTimer();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        N = new AppStatusStore(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return api;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "clear_notification".equals(intent.getAction())) {
            NotificationManagerCompat.from(this).cancel(null, 116);
        }
        return START_NOT_STICKY;
    }

    public final void startVPN(String config) {
        this.config = config;
        VpnStatus.updateState("WAIT", null, ConnectionLevel.LEVEL_CONNECTING_NO_SERVER_REPLY_YET);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // No tunnel is built: CONNECTED follows one main-looper turn after the start,
                // unless stopVPN nulled config or a later start replaced it, so equals fails and
                // nothing is reported.
                if (serverReplies && config.equals(OpenVPNService.this.config)) {
                    VpnStatus.updateState("CONNECTED", remote(config), ConnectionLevel.LEVEL_CONNECTED);
                }
            }
        });
    }

    public final void startTimer() {
        if (timer != null) {
            timer.cancel();
        }
        Q = true;
        timer = new DashboardCountdownTimer(this);
        timer.start();
    }

    public final void stopVPN() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        Q = false;
        config = null;
        if (VpnStatus.lastLevel != ConnectionLevel.LEVEL_NOTCONNECTED) {
            VpnStatus.updateState("NOPROCESS", null, ConnectionLevel.LEVEL_NOTCONNECTED);
        }
    }

    // The server the config connects to: the host of its first "remote" line.
    public static String remote(String config) {
        for (String line : config.split("\n")) {
            String[] parts = line.trim().split("\\s+");
            if (parts.length > 1 && parts[0].equals("remote")) {
                return parts[1];
            }
        }
        return null;
    }
}
