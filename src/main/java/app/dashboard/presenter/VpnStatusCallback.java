/*
 * Binder callback through which the VPN service reports status and remaining time. Calls may
 * arrive off the UI thread, so both methods post their work through the fragment's activity and
 * drop it while there is none. newStatus logs and forwards only the level to
 * DashboardStatusRunnable kind 0 and ignores uuid, state and message. timeTick hands the time to
 * TickRunnable kind 2.
 */
package app.dashboard.presenter;

import com.example.tap2free.feature.dashboard.DashboardFragment;

import de.blinkt.openvpn.api.IOpenVPNStatusCallback;

import androidx.fragment.app.Fragment;

import logging.AppLogger;
import runnables.TickRunnable;

import timber.log.Timber;

public final class VpnStatusCallback extends IOpenVPNStatusCallback.Stub {
    public final DashboardFragment fragment;

    public VpnStatusCallback(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void newStatus(String uuid, String state, String message, String level) {
        Timber.tag("IOpenVPNStatusCallback");
        AppLogger.debug(level);
        DashboardFragment fragment = this.fragment;
        try {
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new DashboardStatusRunnable(fragment, level, 0));
            }
        } catch (Exception e) {
            Timber.e("failure");
        }
    }

    @Override
    public final void timeTick(long timeLeft) {
        Fragment host = this.fragment;
        if (host.getActivity() != null) {
            host.getActivity().runOnUiThread(new TickRunnable(this, timeLeft, 2));
        }
    }
}
