/*
 * Routes clicks on settings-screen views to an action picked by kind, using the SettingsFragment
 * given at construction. Three paths reach NavigationActivity through the fragment's
 * settingsListener: kind 0 passes it the presenter's server list, kind 3 pops the back stack, and
 * kind 4 replaces R.id.container with a new CountriesFragment that is put on the back stack. The
 * other kinds mostly check App.vpnConnected, keep the ping-server and min-clients radios
 * exclusive, or restyle the two protocol options. The paths that go through the presenter (kinds 0
 * and 4) first check that its view is attached before casting that view to SettingsFragment.
 */
package settings;

import android.view.View;

import com.example.tap2free.App;
import com.example.tap2free.R;
import com.example.tap2free.feature.navigation.NavigationActivity;

import app.mvp.BasePresenter;

import countries.CountriesFragment;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import logging.AppLogger;

import callbacks.DialogListener;

import java.util.List;

/** @noinspection ALL*/
public final class SettingsClickListener implements View.OnClickListener {

    public final SettingsFragment settings;
    /**
     * Kinds 0 to 8 have their own branches; any other value runs the default branch, which checks
     * radioDark.
     */
    public final int kind;

    public SettingsClickListener(SettingsFragment settingsFragment, int i) {
        this.kind = i;
        this.settings = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SettingsFragment fragment0 = this.settings;
                fragment0.getClass();
                // While App.vpnConnected is set, the server list is not opened and only the load error
                // is shown.
                if (App.vpnConnected) {
                    fragment0.showLoadError();
                    return;
                } else {
                    SettingPresenter presenter = fragment0.presenter;
                    presenter.getClass();
                    AppLogger.info("SettingPresenter");
                    AppLogger.log();
                    // If the presenter has no attached view, the click does nothing; the casts of
                    // presenter.view below depend on this check.
                    if (presenter.isViewAttached()) {
                        if (App.vpnConnected) {
                            ((SettingsFragment) presenter.view).showLoadError();
                            return;
                        } else {
                            // With an empty server list, nothing is opened and no message is
                            // shown.
                            if (!presenter.items.isEmpty()) {
                                SettingsFragment settingsView = (SettingsFragment) presenter.view;
                                List servers = presenter.items;
                                DialogListener listener = settingsView.settingsListener;
                                // If no settingsListener is set, the click is dropped without any
                                // feedback.
                                if (listener != null) {
                                    ((NavigationActivity) listener).showServerList(servers);
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                    }
                    return;
                }
            case 1:
                SettingsFragment fragment1 = this.settings;
                // Kinds 1, 2 and default act only when their radio is already checked and
                // App.vpnConnected is set; otherwise the click does nothing here.
                if (fragment1.radioDefault.isChecked() && App.vpnConnected) {
                    fragment1.showLoadError();
                    return;
                }
                return;
            case 2:
                SettingsFragment fragment2 = this.settings;
                if (fragment2.radioLight.isChecked() && App.vpnConnected) {
                    fragment2.showLoadError();
                    return;
                }
                return;
            case 3:
                // Kind 3 acts as a back button. It pops the activity's back stack through the
                // listener, or does nothing if there is no listener.
                DialogListener backListener = this.settings.settingsListener;
                if (backListener != null) {
                    ((NavigationActivity) backListener).popBackStack();
                    return;
                }
                return;
            case 4:
                // The field is used here through its BasePresenter type, so view must be cast to
                // reach settingsListener.
                BasePresenter basePresenter = this.settings.presenter;
                basePresenter.getClass();
                AppLogger.info("SettingPresenter");
                AppLogger.log();
                if (basePresenter.isViewAttached()) {
                    if (App.vpnConnected) {
                        ((SettingsFragment) basePresenter.view).showLoadError();
                        return;
                    } else {
                        DialogListener countriesListener = ((SettingsFragment) basePresenter.view).settingsListener;
                        if (countriesListener != null) {
                            FragmentActivity activity = (NavigationActivity) countriesListener;
                            // Every step of the transaction is inside this try, so a failure is
                            // logged under the "NavigationActivity" tag and does not reach the
                            // click dispatch.
                            try {
                                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                                fragmentManager.getClass();
                                FragmentTransaction transaction = fragmentManager.beginTransaction();
                                CountriesFragment fragment3 = new CountriesFragment();
                                transaction.replace(R.id.container, fragment3, null);
                                // A transaction that has been marked as not allowed on the back
                                // stack is rejected here; the exception is caught and logged
                                // below.
                                if (!transaction.isAddToBackStackAllowed()) {
                                    throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
                                }
                                // Because the replace is on the back stack, popping the stack (as
                                // kind 3 does) brings the previous fragment back in the container.
                                transaction.addToBackStack("CountriesFragment");
                                // commit() runs the transaction later. If it is called after the
                                // activity state has been saved, it throws IllegalStateException,
                                // which ends up in the catch below.
                                transaction.commit();
                            } catch (Exception e) {
                                AppLogger.info("NavigationActivity");
                                AppLogger.logError();
                            }
                            return;
                        }
                        return;
                    }
                }
                return;
            case 5:
                SettingsFragment fragment5 = this.settings;
                fragment5.getClass();
                // Kind 5 only reports the connected state; when disconnected, the click has no
                // effect here.
                if (App.vpnConnected) {
                    fragment5.showLoadError();
                    return;
                }
                return;
            case 6:
                SettingsFragment fragment6 = this.settings;
                SettingPresenter presenter1 = fragment6.presenter;
                // The presenter receives minClientsRadio's state before the radios are reconciled, so it
                // stores the clicked value even if pingServerRadio is then cleared.
                presenter1.setFindMinClientsServer(fragment6.minClientsRadio.isChecked());
                // pingServerRadio and minClientsRadio are kept exclusive, with minClientsRadio winning when both are
                // checked.
                if (fragment6.minClientsRadio.isChecked() && fragment6.pingServerRadio.isChecked()) {
                    // Example: if the user checks min-clients while ping is on, the presenter has
                    // already stored min-clients as true, and ping is now cleared on screen.
                    fragment6.pingServerRadio.setChecked(false);
                }
                // If the click left both radios unchecked, updateChecks(true) is called to restore
                // a checked state.
                if (!fragment6.pingServerRadio.isChecked() && !fragment6.minClientsRadio.isChecked()) {
                    fragment6.updateChecks(true);
                    return;
                }
                return;
            case 7:
                SettingsFragment fragment7 = this.settings;
                fragment7.getClass();
                if (App.vpnConnected) {
                    // While App.vpnConnected is set, the layout options keep their look and only the
                    // toast appears.
                    fragment7.showToast(R.string.disconnect_first);
                    return;
                } else {
                    // Kinds 7 and 8 mirror each other: each highlights one of shadowsocksOption and
                    // openVpnOption and clears the other.
                    fragment7.updateBackground(fragment7.shadowsocksOption, false);
                    fragment7.updateBackground(fragment7.openVpnOption, true);
                    return;
                }
            case 8:
                SettingsFragment fragment8 = this.settings;
                fragment8.getClass();
                if (App.vpnConnected) {
                    fragment8.showToast(R.string.disconnect_first);
                    return;
                } else {
                    // Kind 8 highlights shadowsocksOption, the reverse of kind 7.
                    fragment8.updateBackground(fragment8.shadowsocksOption, true);
                    fragment8.updateBackground(fragment8.openVpnOption, false);
                    return;
                }
            // radioDark's counterpart of kinds 1 and 2: it shows the load error only when the
            // radio is checked and the VPN is connected.
            default:
                SettingsFragment fragment9 = this.settings;
                if (fragment9.radioDark.isChecked() && App.vpnConnected) {
                    fragment9.showLoadError();
                    return;
                }
                return;
        }
    }
}
