/*
 * Turns a CompoundButton check change into one of several settings actions, picked by the kind
 * given at construction and applied to the target, which is cast to SettingsFragment. Some kinds
 * write a boolean straight into the presenter's SettingsStore preferences, and kinds 0 and 4 then
 * recreate the activity. Others pass the new state to a presenter setter. Several refuse the
 * change while App.vpnConnected is set: they set the button back to the opposite value and show
 * the load error. Kinds 0 and 4 decide on the toggle's alpha rather than on the connection flag.
 */
package settings;

import android.widget.CompoundButton;

import com.example.tap2free.App;

import app.ads.SettingsStore;

import logging.AppLogger;

/** @noinspection ALL*/
public final class SettingsCheckListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Selects the branch in onCheckedChanged; a value with no case reaches the default branch and
     * does nothing.
     */
    public final int kind;
    /**
     * target is the SettingsFragment of kinds 0–12. A mismatched object throws
     * ClassCastException on the first cast.
     */
    public final Object target;

    /**
     * Both fields are final, so a listener keeps the kind and target it was built with.
     */
    public SettingsCheckListener(int i, Object object) {
        this.kind = i;
        this.target = object;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean willBeChecked) {

        switch (this.kind) {
            case 0:
                SettingsFragment settings = (SettingsFragment) this.target;
                // An alpha of exactly 1.0 lets the change through. Any other alpha undoes it: with
                // willBeChecked true and alpha 0.5, the box is set back to false and the load
                // error is shown.
                if (settings.englishCheck.getAlpha() == 1.0f) {
                    SettingPresenter presenterPresenter = settings.presenter;

                    // Calling getClass() on a null reference throws NullPointerException, so this
                    // line fails early if the fragment has no presenter.
                    presenterPresenter.getClass();
                    AppLogger.info("SettingPresenter");
                    AppLogger.log();
                    // apply() updates the in-memory preferences at once and writes to disk later,
                    // so reads made while the activity is recreated already see the new value.
                    presenterPresenter.preferences.prefs.edit().
                            putBoolean("key_eng", willBeChecked).apply();
                    settings.requireActivity().recreate();
                    return;
                }
                // true ^ willBeChecked is the same as !willBeChecked, so the button goes back to
                // the state it had before the change.
                settings.englishCheck.setChecked(true ^ willBeChecked);
                settings.showLoadError();
                return;
            case 1:
                SettingsFragment fragment = (SettingsFragment) this.target;
                fragment.getClass();
                // When the connection flag is clear, this kind leaves the radio as the user set it
                // and stores nothing here.
                if (App.vpnConnected) {
                    // Kinds 1, 2, 6, 7 and 12 share this pattern: with App.vpnConnected set, the toggle
                    // is reverted and the load error shown.
                    fragment.radioDefault.setChecked(true ^ willBeChecked);
                    fragment.showLoadError();
                    return;
                }
                return;
            case 2:
                SettingsFragment fragment2 = (SettingsFragment) this.target;
                fragment2.getClass();
                if (App.vpnConnected) {
                    fragment2.radioLight.setChecked(true ^ willBeChecked);
                    fragment2.showLoadError();
                    return;
                }
                return;
            case 3:
                SettingsFragment fragment3 = (SettingsFragment) this.target;
                fragment3.presenter.setGroupByCountry(willBeChecked);
                return;
            case 4:
                SettingsFragment settings5 = (SettingsFragment) this.target;
                // Uses the same alpha gate as kind 0, for the vertical-layout flag instead of
                // "key_eng".
                if (settings5.verticalLayoutCheck.getAlpha() == 1.0f) {
                    SettingPresenter p1 = settings5.presenter;
                    p1.getClass();
                    AppLogger.info("SettingPresenter");
                    AppLogger.log();
                    p1.preferences.prefs.edit().putBoolean(
                            "KEY_ALWAYS_VERTICAL_LAYOUT", willBeChecked).apply();
                    settings5.requireActivity().recreate();
                    return;
                }
                settings5.verticalLayoutCheck.setChecked(true ^ willBeChecked);
                settings5.showLoadError();
                return;
            case 5:
                SettingPresenter presenter = ((SettingsFragment) this.target).presenter;
                presenter.getClass();
                AppLogger.info("SettingPresenter");
                AppLogger.log();
                SettingsStore store = presenter.preferences;
                // Two separate edits: the second saves the currently selected protocol as
                // "protocol_for_default", next to the start flag.
                store.prefs.edit().putBoolean("key_start_vpn", willBeChecked).apply();
                store.prefs.edit().putInt("protocol_for_default",
                        store.getSelectedProtocol()).apply();
                // Turning the option on clears App.analyticsEnabled. Turning it off leaves that
                // flag unchanged.
                if (willBeChecked) {
                    App.analyticsEnabled = false;
                    return;
                }
                return;
            case 6:
                SettingsFragment fragment5 = (SettingsFragment) this.target;
                fragment5.getClass();
                if (App.vpnConnected) {
                    fragment5.pingServerRadio.setChecked(true ^ willBeChecked);
                    fragment5.showLoadError();
                    return;
                }
                // Checking pingServerRadio clears minClientsRadio and also turns off find-min-clients in the
                // presenter, so the two modes never stay on together.
                if (willBeChecked && fragment5.minClientsRadio.isChecked()) {
                    fragment5.minClientsRadio.setChecked(false);
                    fragment5.presenter.setFindMinClientsServer(false);
                }
                // After the reconciliation above, if neither mode radio is checked (for example,
                // the user unchecks ping while min-clients is off), updateChecks(true) is called.
                if (!fragment5.pingServerRadio.isChecked()
                        && !fragment5.minClientsRadio.isChecked()) {
                    fragment5.updateChecks(true);
                }
                SettingPresenter presenter1 = fragment5.presenter;
                // The presenter gets the raw new value after the radios have been reconciled.
                presenter1.setPingServer(willBeChecked);
                return;
            case 7:
                SettingsFragment fragment6 = (SettingsFragment) this.target;
                fragment6.getClass();
                if (App.vpnConnected) {
                    fragment6.minClientsRadio.setChecked(true ^ willBeChecked);
                    fragment6.showLoadError();
                    return;
                }
                return;
            case 8:
                SettingPresenter presenter2 = ((SettingsFragment) this.target).presenter;
                presenter2.getClass();
                AppLogger.info("SettingPresenter");
                AppLogger.log();
                presenter2.preferences.prefs.edit().putBoolean(
                        "key_disconnect_notify", willBeChecked).apply();
                return;
            case 9:
                SettingsFragment fragment7 = (SettingsFragment) this.target;
                fragment7.presenter.setSortByPing(willBeChecked);
                return;
            case 10:
                SettingsFragment fragment8 = (SettingsFragment) this.target;
                fragment8.getClass();
                if (!App.vpnConnected) {
                    // Kinds 10 and 11 are a pair: kind 10 passes willBeChecked and kind 11 passes
                    // its inverse. Checking kind 10's button therefore stores true, and checking
                    // kind 11's button stores false.
                    fragment8.presenter.setDefaultProtocol(willBeChecked);
                    return;
                }
                // With App.vpnConnected set, no mode is stored. The radios and option backgrounds are
                // still updated as if the toggle had taken effect.
                fragment8.shadowsocksRadio.setChecked(willBeChecked);
                fragment8.openVpnRadio.setChecked(true ^ willBeChecked);
                fragment8.updateBackground(fragment8.shadowsocksOption, willBeChecked);
                fragment8.updateBackground(fragment8.openVpnOption, true ^ willBeChecked);
                return;
            case 11:
                SettingsFragment fragment9 = (SettingsFragment) this.target;
                fragment9.getClass();
                if (!App.vpnConnected) {
                    fragment9.presenter.setDefaultProtocol(true ^ willBeChecked);
                    return;
                }
                // This mirrors kind 10 with the roles swapped: openVpnRadio follows the new state
                // and shadowsocksRadio gets the opposite.
                fragment9.shadowsocksRadio.setChecked(true ^ willBeChecked);
                fragment9.openVpnRadio.setChecked(willBeChecked);
                fragment9.updateBackground(fragment9.shadowsocksOption, true ^ willBeChecked);
                fragment9.updateBackground(fragment9.openVpnOption, willBeChecked);
                return;
            case 12:
                SettingsFragment settings2 = (SettingsFragment) this.target;
                settings2.getClass();
                if (App.vpnConnected) {
                    settings2.radioDark.setChecked(true ^ willBeChecked);
                    settings2.showLoadError();
                    return;
                }
                return;
            default:
                // Only kinds 0-12 are created. A Chip's own check listeners are private to the
                // library, which calls them itself.
                return;
        }
    }
}
