/*
 * Handles RadioGroup selections for two hosts, chosen by kind. Kind 0 treats the host as a
 * SettingsFragment: it maps the theme radio ids to a night mode, applies that mode and saves it
 * under "key_theme". Any other kind treats the host as a DashboardFragment and switches the VPN
 * protocol. A protocol switch stores the protocol index, resets App.ready, App.fallbackServer and
 * App.firstLaunch, clears the presenter's selected and pending server, marks the connection as
 * down, and reloads the servers. If the host is the wrong fragment type, the cast throws
 * ClassCastException.
 */
package settings;

import android.widget.RadioGroup;

import app.base.BaseFragment;

import com.example.tap2free.App;
import com.example.tap2free.R;
import com.example.tap2free.feature.dashboard.DashboardFragment;

import app.theme.ThemeManager;

import app.dashboard.presenter.DashboardPresenter;

public final class ThemeRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final BaseFragment host;
    public final int kind;

    public ThemeRadioListener(BaseFragment fragment, int i) {
        this.kind = i;
        this.host = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedIdValue) {

        switch (this.kind) {
            case 0:
                SettingsFragment fragment = (SettingsFragment) this.host;
                fragment.getClass();
                // While App.vpnConnected is set, the chosen theme is neither applied nor saved.
                if (App.vpnConnected) return;
                // Night mode: -1 follows the system, 1 is light, 2 is dark
                int computeMode;
                // Example: choosing option_dark gives computeMode 2, which is applied and then
                // stored under "key_theme".
                if (checkedIdValue == R.id.option_system) computeMode = -1;
                else if (checkedIdValue == R.id.option_light) computeMode = 1;
                else if (checkedIdValue == R.id.option_dark) computeMode = 2;
                else throw new IllegalArgumentException("Invalid view id");

                // The mode is applied before it is saved, so an exception while applying leaves
                // the stored theme unchanged.
                ThemeManager.apply(computeMode);
                fragment.settingsStore.prefs.edit().putInt("key_theme", computeMode).apply();
                return;
            default:
                DashboardFragment dashboardFragment = (DashboardFragment) this.host;

                // The same steps run for both protocols; only the index passed to
                // setSelectedProtocol differs (0 for rbIKEv2, 1 for rbWireGuard).
                switch (checkedIdValue) {
                    case R.id.rbIKEv2:
                        DashboardPresenter dashboardPresenter1 = dashboardFragment.presenter;
                        dashboardPresenter1.preferences.setSelectedProtocol(0);
                        App.ready = false;
                        App.fallbackServer = null;
                        App.firstLaunch = true;
                        dashboardPresenter1.selectedServer = null;
                        dashboardPresenter1.pendingServerIp = null;
                        // The App flags and the presenter's server fields are reset before
                        // loadServers runs, so it starts from a cleared selection.
                        dashboardPresenter1.updateConnectionState(false, false);
                        dashboardPresenter1.loadServers();
                        break;
                    case R.id.rbWireGuard:
                        DashboardPresenter dashboardPresenter = dashboardFragment.presenter;
                        dashboardPresenter.preferences.setSelectedProtocol(1);
                        App.ready = false;
                        App.fallbackServer = null;
                        App.firstLaunch = true;
                        dashboardPresenter.selectedServer = null;
                        dashboardPresenter.pendingServerIp = null;
                        dashboardPresenter.updateConnectionState(false, false);
                        dashboardPresenter.loadServers();
                        break;
                    // Any other checked id leaves the protocol and the connection state unchanged.
                    default:
                        dashboardFragment.getClass();
                        return;
                }
                return;
        }
    }
}
