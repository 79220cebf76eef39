/*
 * Takes the shadowsocks service once bound and turns its state codes into the dashboard's level
 * strings.
 */
package ui;

import app.dashboard.presenter.DashboardStatusRunnable;

import com.example.tap2free.feature.dashboard.DashboardFragment;

import service.ProxyService;

/**
 * The dashboard's shadowsocks callback: keeps the bound service and shows its connected (2) and
 * stopped (4) states as the VPN levels the dashboard handles.
 */
public final class ConnectionCallback {
    public final DashboardFragment fragment;

    public ConnectionCallback(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    public final void onServiceConnected(ProxyService service) {
        // Stores whatever ProxyConnection passes, which may be null.
        fragment.proxyService = service;
    }

    public final void stateChanged(int state) {
        // A fragment without an activity is skipped, as is every state other than 2 and 4.
        if (fragment.getActivity() == null || (state != 2 && state != 4)) {
            return;
        }
        String level = state == 2 ? "LEVEL_CONNECTED" : "LEVEL_NOTCONNECTED";
        // Runs on the main thread through runOnUiThread; e.g. state 4 sends "LEVEL_NOTCONNECTED".
        fragment.getActivity().runOnUiThread(new DashboardStatusRunnable(fragment, level, 0));
    }
}
