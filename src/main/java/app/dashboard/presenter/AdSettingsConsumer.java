/*
 * Handles a successful ad-settings load for the dashboard. It marks the network as available and
 * tries to navigate the view. It keeps the settings on the presenter, and writes them to the
 * repository only when throttled. It then picks a server from the presenter's loaded list based on
 * the static App flags that other callbacks also set.
 */
package app.dashboard.presenter;

import com.example.tap2free.App;
import com.example.tap2free.data.pojo.AdSettings;
import com.example.tap2free.feature.dashboard.DashboardFragment;

import timber.log.Timber;
import io.reactivex.functions.Consumer;
import logging.AppLogger;

/**
 * Receives loaded ad settings, stores them and selects a server when servers are available.
 */
public final class AdSettingsConsumer implements Consumer {

    public final DashboardPresenter presenter;
    public final boolean reloadOnLoad;

    public AdSettingsConsumer(DashboardPresenter presenter, boolean reloadOnLoad) {
        this.presenter = presenter;
        this.reloadOnLoad = reloadOnLoad;
    }

    @Override
    public final void accept(Object adSettings) {
        AdSettings settings = (AdSettings) adSettings;
        DashboardPresenter p = presenter;
        Timber.tag("DashboardPresenterImpl");
        AppLogger.debug();
        App.networkAvailable = true;
        // Persist the settings at most once a minute and not while an ad is shown
        boolean updateSettings = System.currentTimeMillis() -
                p.preferences.prefs.getLong("key_last_update", 0L) > 60000L && !App.vpnConnected;
        // A failure here, including a failed view cast, is only logged, so the settings below are
        // still applied.
        try {
            ((DashboardFragment) p.view).logoutToNavigation();
        } catch (Exception e) {
            AppLogger.error("error");
        }
        // The settings are kept in memory on every call; only the repository write is throttled.
        // For example, 30000 ms after the stored key_last_update time the write is skipped but
        // this assignment still happens. With no stored time the default 0 makes the elapsed check
        // pass.
        p.adSettings = settings;
        if (updateSettings) {
            p.serverRepository.settings.setAdSettings(settings);
        }
        // Selection needs a loaded list and no active VPN. A fallback server wins when App.ready
        // is set; otherwise the default server is chosen only on first launch.
        if (!p.servers.isEmpty() && !App.vpnConnected) {
            if (App.fallbackServer != null && App.ready) {
                p.selectServer(App.fallbackServer);
            } else if (App.firstLaunch) {
                p.selectDefaultServer();
            }
        }
        // This runs whatever happened above, so the default server can be selected twice in one
        // call.
        if (reloadOnLoad) {
            p.selectDefaultServer();
        }
    }
}
