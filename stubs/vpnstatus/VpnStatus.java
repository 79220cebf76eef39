// Stand-in for OpenVPN for Android's VpnStatus: the last connection level, handed with each state and time tick to the registered status callbacks.
package vpnstatus;

import android.os.RemoteException;

import de.blinkt.openvpn.api.IOpenVPNStatusCallback;

import java.util.ArrayList;

public final class VpnStatus {
    public static ConnectionLevel lastLevel = ConnectionLevel.LEVEL_NOTCONNECTED;
    public static final ArrayList<IOpenVPNStatusCallback> callbacks = new ArrayList<>();

    public static void updateState(String state, String message, ConnectionLevel level) {
        lastLevel = level;
        for (IOpenVPNStatusCallback callback : new ArrayList<>(callbacks)) {
            try {
                // The profile uuid is always null here, while OpenVPN for Android's API passes the
                // profile's uuid.
                callback.newStatus(null, state, message, level.name());
            } catch (RemoteException e) {
                callbacks.remove(callback);
            }
        }
    }

    public static void updateTime(long timeLeft) {
        for (IOpenVPNStatusCallback callback : new ArrayList<>(callbacks)) {
            try {
                callback.timeTick(timeLeft);
            } catch (RemoteException e) {
                callbacks.remove(callback);
            }
        }
    }
}
