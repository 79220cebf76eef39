/*
 * Registers an OpenVPN profile from a config and starts it through the fragment's bound VPN API
 * service.
 */
package tasks;

import android.os.RemoteException;

import com.example.tap2free.feature.dashboard.DashboardFragment;

import de.blinkt.openvpn.api.APIVpnProfile;

/**
 * Starts the OpenVPN config as a profile named after the server (kind 10, the only one used); the
 * profile's id is kept so the disconnect can remove it.
 */
public final class StartProfileRunnable implements Runnable {
    public final DashboardFragment fragment;
    public final String serverName;
    public final String config;

    public StartProfileRunnable(DashboardFragment fragment, String serverName, String config, int kind) {
        this.fragment = fragment;
        this.serverName = serverName;
        this.config = config;
    }

    @Override
    public final void run() {
        try {
            APIVpnProfile profile = fragment.vpnService.addNewVPNProfile(serverName, false, config);
            // The id is stored before starting, so it is there for removal even if startProfile
            // fails.
            fragment.profileUuid = profile.mUUID;
            fragment.vpnService.startProfile(profile.mUUID);
        } catch (RemoteException e) {
            // A RemoteException is rethrown unchecked, so it propagates out of run on whatever
            // thread runs it.
            throw new RuntimeException(e);
        }
    }
}
