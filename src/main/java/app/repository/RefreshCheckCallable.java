/*
 * Decides, for shouldRefreshServers, whether the server list for the current protocol must be
 * reloaded from the network, using that protocol's last load time and the stored rows.
 */
package app.repository;

import com.example.tap2free.App;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import app.ads.AppStatusStore;
import app.ads.SettingsStore;

public final class RefreshCheckCallable implements Callable {

    public final boolean force;
    public final ConfigRepository repository;

    public RefreshCheckCallable(ConfigRepository configRepository, boolean force) {
        this.repository = configRepository;
        this.force = force;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        ConfigRepository repository = this.repository;
        SettingsStore settings = repository.settings;
        boolean isDefaultProtocol = settings.isDefaultProtocol();
        AppStatusStore prefs = repository.prefs;
        prefs.getClass();
        // Each protocol has its own timestamp, which ServerListLoader writes after storing a list.
        String lastLoadKey = !isDefaultProtocol ? "key_last_load_time_ss" : "key_last_load_time";
        long lastLoadTime = prefs.prefs.getLong(lastLoadKey, 0L);
        long elapsed = new Date().getTime() - lastLoadTime;
        int defaultType = settings.isDefaultProtocol() ? 1 : 0;
        // defaultType ^ 1 maps the default protocol to type 0 and the other to 1, matching the
        // types ServerListLoader uses. If no servers of that type are stored, the answer is true.
        if (((List) repository.database.getServersByType(defaultType ^ 1).blockingGet()).isEmpty()) {
            return Boolean.TRUE;
        }
        if (!this.force) {
            return Boolean.valueOf(elapsed > TimeUnit.DAYS.toMillis(1L));
        }
        // A forced check refreshes when the last load is older than one day, or when
        // App.settingsLoaded is false and listUpWhenStart is 1. With 2 hours elapsed and
        // listUpWhenStart 1, settingsLoaded false gives true and settingsLoaded true gives false.
        return Boolean.valueOf(!((App.settingsLoaded || settings.getAdSettings().getListUpWhenStart() != 1) && elapsed <= TimeUnit.DAYS.toMillis(1L)));
    }
}
