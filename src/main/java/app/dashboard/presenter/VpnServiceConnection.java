/*
 * Binds the dashboard to the VPN API service. On connect it stores the binder as
 * IOpenVPNAPIService on the fragment and asks the service for a permission intent for this
 * package. A returned intent is started with request code 7; otherwise the fragment's
 * onActivityResult is called directly with code 7 and RESULT_OK. On disconnect vpnService becomes
 * null, so code that uses it must allow for null.
 */
package app.dashboard.presenter;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.example.tap2free.feature.dashboard.DashboardFragment;

import de.blinkt.openvpn.api.IOpenVPNAPIService;

import logging.AppLogger;

import timber.log.Timber;

public final class VpnServiceConnection implements ServiceConnection {
    public final DashboardFragment fragment;

    public VpnServiceConnection(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        IOpenVPNAPIService asInterface = IOpenVPNAPIService.Stub.asInterface(iBinder);
        DashboardFragment fragment = this.fragment;
        fragment.vpnService = asInterface;
        try {
            // With no activity the intent stays null, so the direct success path runs even while
            // the fragment is detached.
            Intent intent = fragment.getActivity() != null ? fragment.vpnService.prepare(fragment.getActivity().getPackageName()) : null;
            if (intent != null) {
                fragment.startActivityForResult(intent, 7);
            } else {
                fragment.onActivityResult(7, -1, null);
            }
        } catch (RemoteException e) {
            Timber.tag("DashboardFragment");
            AppLogger.warn();
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        this.fragment.vpnService = null;
    }
}
