/*
 * Loads servers after a country is chosen and picks one to show. apply saves that country's ad
 * settings, then starts loadServers, which is the repository's general load rather than a
 * per-country one. accept stores the list as the presenter's items and looks for the server whose
 * IP matches the one saved for the current status and protocol. If none matches, it falls back to
 * the first server for PRO or a free server otherwise.
 */
package settings;

import logging.AppLogger;
import app.ads.SettingsStore;
import listeners.ActivityHolder;
import flowable.FunctionFlowable;
import streams.FirstSingle;
import app.vpn.util.VpnCountry;
import app.vpn.util.DeviceUtils;

import com.example.tap2free.data.pojo.AdSettings;
import com.example.tap2free.data.pojo.Server;
import com.example.tap2free.data.pojo.Status;
import com.example.tap2free.feature.navigation.NavigationActivity;

import java.util.ArrayList;
import java.util.List;

public final class SettingsLoader implements io.reactivex.functions.Function, io.reactivex.functions.Consumer {
    public final SettingPresenter presenter;
    /**
     * The country given at construction; apply and accept both use it.
     */
    public final VpnCountry country;

    public SettingsLoader(SettingPresenter settingsPresenter, VpnCountry country) {
        this.presenter = settingsPresenter;
        this.country = country;
    }

    @Override
    public Object apply(Object obj) {
        AdSettings adSettings = (AdSettings) obj;
        SettingPresenter settingsPresenter = this.presenter;
        settingsPresenter.getClass();
        AppLogger.debug("SettingPresenter");
        VpnCountry country = this.country;
        AppLogger.log(country.displayName);
        settingsPresenter.preferences.setAdSettingsFor(country, adSettings);
        FunctionFlowable servers = settingsPresenter.repository.loadServers();
        ArrayList arrayList = new ArrayList();
        return new FirstSingle(servers, arrayList);
    }

    @Override
    public void accept(Object obj) {
        List list = (List) obj;
        SettingPresenter settingsPresenter = this.presenter;
        settingsPresenter.getClass();
        AppLogger.debug("SettingPresenter");
        AppLogger.log();
        settingsPresenter.items = list;
        SettingsStore store = settingsPresenter.preferences;
        AdSettings adSettingsFor = store.getAdSettingsFor(this.country);
        boolean isPro = settingsPresenter.status == Status.PRO;
        boolean defaultProtocol = store.isDefaultProtocol();
        // The same selection as SettingsHandler's kind 6, but it runs for every list, even an
        // empty one or one that already holds the current server.
        String storedIp = isPro ? defaultProtocol ? adSettingsFor.getLocalProIp() : adSettingsFor.getSsLocalProIp() : defaultProtocol ? adSettingsFor.getLocalIp() : adSettingsFor.getSsLocalIp();
        Server server = DeviceUtils.findServerByIp(storedIp, list);
        if (server == null) {
            if (isPro) {
                server = DeviceUtils.firstServer(list);
            } else {
                server = DeviceUtils.findFreeServer(list);
            }
        }
        // Loading is hidden and the choice shown only when a view is attached; presenter.server is
        // not set here.
        if (settingsPresenter.isViewAttached()) {
            ActivityHolder activityHolder = ((SettingsFragment) settingsPresenter.view).navigationListener;
            if (activityHolder != null) {
                ((NavigationActivity) activityHolder).hideLoading();
            }
            ((SettingsFragment) settingsPresenter.view).showServer(server);
        }
    }
}
