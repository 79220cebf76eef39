/*
 * Runs on the UI thread, either to apply a VPN status or to start a profile. Kind 0 matches the
 * state name: connecting sets the session start time on the service, and connected updates the
 * dashboard and the connected flags. Not-connected undoes the connection and removes the stored
 * profile. Any other name is only logged. Any other kind passes the stored string to the service's
 * startVPN.
 */
package app.dashboard.presenter;

import android.os.RemoteException;

import com.example.tap2free.App;
import com.example.tap2free.R;
import com.example.tap2free.data.pojo.Status;
import com.example.tap2free.feature.dashboard.DashboardFragment;
import com.example.tap2free.feature.navigation.NavigationActivity;

import listeners.ActivityHolder;
import app.vpn.util.DeviceUtils;
import logging.AppLogger;
import app.ads.Globals;

import timber.log.Timber;

public final class DashboardStatusRunnable implements Runnable {

    public final int kind;

    public final DashboardFragment fragment;
    public final String state;

    public DashboardStatusRunnable(DashboardFragment fragment, String state, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DashboardFragment fragment = this.fragment;
                String state = this.state;
                Timber.tag("DashboardFragment");
                AppLogger.debug(state);
                switch (state) {
                    case "LEVEL_CONNECTING_NO_SERVER_REPLY_YET":
                        fragment.showConnectingState();
                        // PRO subscribers get a start time of 0 and skip the saved-time lookup.
                        if (fragment.accountStore.prefs.getSubscriptionStatus() == Status.PRO) {
                            try {
                                fragment.vpnService.setStartTime(0L);
                            } catch (RemoteException e) {
                                Timber.e("failure");
                            }
                        } else {
                            // Free users resume their saved time, but a missing value (0) or a new
                            // day since key_time_save_time restores 7200000 ms, two hours; for
                            // example, 1800000 saved earlier today stays 1800000.
                            long timeLeft = fragment.prefsHolder.prefs.getLong("key_left_time", 0L);
                            if (timeLeft == 0 || DeviceUtils.isNewDay(fragment.prefsHolder.prefs.getLong("key_time_save_time", 0L))) {
                                timeLeft = 7200000;
                            }
                            try {
                                fragment.vpnService.setStartTime(timeLeft);
                            } catch (RemoteException e) {
                                Timber.e("failure");
                            }
                        }
                        break;
                    case "LEVEL_CONNECTED":
                        // The flags on App and Globals are set before the UI calls, so an
                        // exception in the try block leaves them set.
                        fragment.resetUiAfterDisconnect();
                        App.vpnConnected = true;
                        Globals.vpnConnected.onNext(Boolean.TRUE);
                        try {
                            fragment.statusView.setText(fragment.getActivity().getResources().getString(R.string.first_nextlevlcharchter));
                            fragment.updateConnectionUi(true);
                            String connectingText = fragment.connectingText;
                            // The server message is queued and loading hidden only when there is a
                            // name to show; the navigator must be a NavigationActivity for the
                            // cast.
                            if (connectingText != null && !connectingText.isEmpty()) {
                                fragment.queueMessage(String.format(fragment.getString(R.string.on_server), fragment.connectingText));
                                ActivityHolder holder = fragment.navigator;
                                if (holder != null) {
                                    ((NavigationActivity) holder).hideLoading();
                                }
                            }
                        } catch (Exception e) {
                            Timber.e("failure");
                        }
                        break;
                    case "LEVEL_NOTCONNECTED":
                        // Only the default protocol tears down here; for the other protocol this
                        // state just emits false.
                        if (fragment.prefsHolder.isDefaultProtocol()) {
                            // The reset and the disconnect run only if App still marks the VPN as
                            // connected, and rewardPending is set after them.
                            if (App.vpnConnected) {
                                fragment.resetUiAfterDisconnect();
                                fragment.onDisconnectButtonClick();
                                App.rewardPending = true;
                            }
                            String profileNameToDelete = fragment.profileUuid;
                            // profileUuid is cleared only after a successful removal, so a failed
                            // removal is tried again on the next not-connected state.
                            if (profileNameToDelete != null) {
                                try {
                                    fragment.vpnService.removeProfile(profileNameToDelete);
                                    fragment.profileUuid = null;
                                } catch (RemoteException e) {
                                    Timber.e("failure");
                                }
                            }
                        }
                        Globals.vpnConnected.onNext(Boolean.FALSE);
                        break;
                }
                return;
            default:
                try {
                    this.fragment.vpnService.startVPN(this.state);
                }
                catch (RemoteException e) {
                    // A failing startVPN is rethrown unchecked, while the other remote calls here
                    // are only logged.
                    throw new RuntimeException(e);
                }
        }
    }
}
