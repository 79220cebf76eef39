/*
 * Exercises ConfigRepository as the app component builds it, against the local API server. The
 * tests cover ad and region settings, server lists per protocol, configs and FAQ, switching
 * reserve URLs, deciding when a refresh is due, and ad-settings caching. The await helper
 * subscribes to a Single and alternates idling the main looper with short sleeps, since the
 * repository works on io threads and hops back to the main thread. table reads the servers table
 * directly so tests can check each row's type after a load.
 */
package com.example.tap2free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;

import app.ads.AppComponent;
import app.repository.ConfigRepository;
import app.repository.RefreshCheckCallable;
import app.vpn.util.VpnCountry;

import apiserver.ApiServer;

import com.example.tap2free.data.local.VpnDB;
import com.example.tap2free.data.pojo.AdSettings;
import com.example.tap2free.data.pojo.FaqQuestion;
import com.example.tap2free.data.pojo.Server;

import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 4: the data the screens read, as the app's component builds ConfigRepository, from the API replacement. */
@RunWith(RobolectricTestRunner.class)
public class DataTest {

    static ConfigRepository repository() {
        // Takes the instance from the component's provider, so the test uses the same repository
        // the screens get.
        return (ConfigRepository) ((AppComponent) App.instance.generatedComponent()).configRepositoryProvider.get();
    }

    // Waits, running the main looper, for the first item (the app hops to the main thread in between).
    @SuppressWarnings("unchecked")
    static <T> T await(Single<?> single) throws Exception {
        TestObserver<?> observer = single.test();
        // Up to 500 rounds of about 20 ms, roughly 10 s, stopping at the first value or error.
        for (int i = 0; i < 500 && observer.valueCount() == 0 && observer.errorCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // An error fails here; a timeout with no value fails at get(0) with an
        // IndexOutOfBoundsException.
        observer.assertNoErrors();
        return (T) observer.values().get(0);
    }

    // The servers table: ip -> type
    static Map<String, Integer> table() {
        Map<String, Integer> rows = new HashMap<>();
        VpnDB db = (VpnDB) ((AppComponent) App.instance.generatedComponent()).vpnDbProvider.get();
        // Queries through Room's open helper; try-with-resources closes the cursor.
        try (Cursor cursor = db.getOpenHelper().getReadableDatabase().query("SELECT ip, type FROM servers")) {
            while (cursor.moveToNext()) {
                // Keyed by ip, so the map holds one type per address.
                rows.put(cursor.getString(0), cursor.getInt(1));
            }
        }
        return rows;
    }

    static List<Server> loadServers(ConfigRepository repository) throws Exception {
        // subscribeOn io keeps database and network work off the main looper that await idles;
        // firstOrError takes the first emitted list.
        return await(repository.shouldRefreshServers(false).subscribeOn(Schedulers.io()).firstOrError());
    }

    @Test
    public void loadsSettingsServersConfigAndFaq() throws Exception {
        Host.start();
        ConfigRepository repository = repository();
        AdSettings adSettings = await(repository.loadAdSettings());
        assertEquals("203.0.113.11", adSettings.getStartProServer());
        // Stores the loaded settings so the repository's later calls read them.
        repository.settings.setAdSettings(adSettings);
        assertEquals(1, DataTest.<AdSettings>await(repository.loadSettingsForRegion(VpnCountry.INDIA)).getListUpWhenStart());

        // Each protocol's list: a server on both lists is kept once, as type 2.
        assertEquals(4, loadServers(repository).size());
        // Protocol 1 selects the other list, whose load writes its own rows.
        repository.settings.setSelectedProtocol(1);
        List<Server> ss = loadServers(repository);
        assertEquals("203.0.113.10", ss.get(0).getIp());
        Map<String, Integer> rows = table();
        // The address served on both lists reads 2; the others read 0 and 1, one for each
        // protocol's list.
        assertEquals(Integer.valueOf(2), rows.get("203.0.113.10"));
        assertEquals(Integer.valueOf(0), rows.get("203.0.113.11"));
        assertEquals(Integer.valueOf(1), rows.get("203.0.113.12"));

        // The fetched config must name the requested server in its @host: part.
        assertTrue(DataTest.<String>await(repository.fetchServerConfig("203.0.113.12")).contains("@203.0.113.12:"));
        List<FaqQuestion> faq = await(repository.api.getFaq("main/faq/en", repository.buildRegionParam(VpnCountry.INDIA)));
        assertEquals("What is a PRO server?", faq.get(0).getQuestion());
    }

    @Test
    public void nextReserveUrlWhenTheFirstFails() throws Exception {
        // Starts the local API server and returns its base URL.
        String served = ApiServer.start();
        // Port 1 on the loopback address refuses connections, so the first attempt fails quickly.
        String dead = "https://127.0.0.1:1/api/";
        SharedPreferences prefs = Host.start().getSharedPreferences("servers_preference", 0);
        // The reserve list is JSON with a urls array holding both the dead and the served URL,
        // with the dead one current.
        prefs.edit().putString("key_last_url", dead).putString("key_reserve_urls", "{\"urls\":[\"" + dead + "\",\"" + served + "\"]}").commit();
        ConfigRepository repository = repository();
        assertEquals("203.0.113.11", DataTest.<AdSettings>await(repository.loadAdSettings()).getStartProServer());
        // After the failure, the working URL is saved as current.
        assertEquals(served, prefs.getString("key_last_url", null));
        // Index 1 is the served URL's place in the reserve list.
        assertEquals(1, repository.urlIndex);
    }

    // Rules

    @Test
    public void reserveUrlsRotateAndEndWithTheDefault() throws Exception {
        SharedPreferences prefs = Host.start().getSharedPreferences("servers_preference", 0);
        ConfigRepository repository = repository();
        // No reserve list: the URL stays.
        repository.advanceReserveUrl();
        assertEquals(ApiServer.start(), prefs.getString("key_last_url", null));
        prefs.edit().putString("key_reserve_urls", "{\"urls\":[\"https://a.example/api/\",\"https://b.example/api/\"]}")
                .putString("key_last_url", "https://b.example/api/").commit();
        assertTrue(repository.hasNextUrl());
        repository.rebuildApi();
        // After the last reserve URL comes the built-in default; the next switch wraps to the
        // list's first entry.
        assertEquals("https://api.service.example/api/", prefs.getString("key_last_url", null));
        assertTrue(repository.hasNextUrl());
        repository.rebuildApi();
        assertEquals("https://a.example/api/", prefs.getString("key_last_url", null));
        // Three URLs allow two switches.
        assertFalse(repository.hasNextUrl());
    }

    @Test
    public void refreshIsDueWhenEmptyStaleOrForcedBeforeTheFirstLoad() throws Exception {
        SharedPreferences prefs = Host.start().getSharedPreferences("servers_preference", 0);
        ConfigRepository repository = repository();
        repository.settings.setAdSettings(DataTest.<AdSettings>await(repository.loadAdSettings()));
        // Nothing has been loaded yet, so a refresh is due.
        assertTrue(refreshDue(repository, false));
        loadServers(repository);
        assertFalse(refreshDue(repository, false));
        // Forcing alone does not make a refresh due once this run has loaded the list.
        assertFalse(refreshDue(repository, true));
        // Forced before this run has loaded the list, with list_up_when_start 1
        App.settingsLoaded = false;
        // With settingsLoaded false, a forced check is due again.
        assertTrue(refreshDue(repository, true));
        App.settingsLoaded = true;
        prefs.edit().putLong("key_last_load_time", System.currentTimeMillis() - 2 * 86400000L).commit();
        // A load two days old counts as stale.
        assertTrue(refreshDue(repository, false));
        // The other protocol has its own rows and time.
        prefs.edit().putLong("key_last_load_time", System.currentTimeMillis()).commit();
        repository.settings.setSelectedProtocol(1);
        assertTrue(refreshDue(repository, false));
    }

    static boolean refreshDue(ConfigRepository repository, boolean force) throws Exception {
        // Wraps the check in a Single on io so its database reads run off the main thread.
        return DataTest.<Boolean>await(Single.fromCallable(new RefreshCheckCallable(repository, force)).subscribeOn(Schedulers.io()));
    }

    @Test
    public void adSettingsComeFromTheCacheWhileFreshOrOnceAnAdWasShown() throws Exception {
        Host.start();
        ConfigRepository repository = repository();
        AdSettings cached = await(repository.loadAdSettings());
        // The changed key tells the cached copy apart from a fresh fetch.
        cached.setKey("cached");
        repository.settings.setAdSettings(cached);
        assertEquals("cached", DataTest.<AdSettings>await(repository.loadAdSettings()).getKey());
        // Backdating the last update by 61 s makes the cache stale, so the next load comes from
        // the API and lacks the marker key.
        repository.settings.prefs.edit().putLong("key_last_update", System.currentTimeMillis() - 61000L).commit();
        assertEquals("", DataTest.<AdSettings>await(repository.loadAdSettings()).getKey());
        // With the VPN flagged as connected, the cache is used even when stale; finally restores
        // the static flag for later tests.
        App.vpnConnected = true;
        try {
            assertEquals("cached", DataTest.<AdSettings>await(repository.loadAdSettings()).getKey());
        } finally {
            App.vpnConnected = false;
        }
    }

    @Test
    public void reloadDropsStaleRowsAndUnsharesDroppedServers() throws Exception {
        Host.start();
        ConfigRepository repository = repository();
        // Loading protocol 1 first fills its rows, so the protocol 0 reload below meets shared and
        // second-list-only rows.
        repository.settings.setSelectedProtocol(1);
        loadServers(repository);
        repository.settings.setSelectedProtocol(0);
        VpnDB db = (VpnDB) ((AppComponent) App.instance.generatedComponent()).vpnDbProvider.get();
        // A default-protocol server no longer served, and an ss server that was on both lists
        db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO servers (ip, ping, type, local, position, position_ss) VALUES (?, 0, 0, 0, 0, 0)",
                new Object[] {"192.0.2.1"});
        db.getOpenHelper().getWritableDatabase().execSQL("UPDATE servers SET type = 2 WHERE ip = ?", new Object[] {"203.0.113.12"});
        // The default-protocol reload returns the served list in order, without the injected row.
        List<Server> servers = DataTest.<List<Server>>await(repository.loadServers().firstOrError());
        assertEquals("[203.0.113.10, 203.0.113.11, 198.51.100.20, 198.51.100.22]", servers.stream().map(Server::getIp).collect(Collectors.toList()).toString());
        Map<String, Integer> rows = table();
        // Rows the default list no longer serves are dropped.
        assertFalse(rows.containsKey("192.0.2.1"));
        // A server no longer on the default list goes back to type 1.
        assertEquals(Integer.valueOf(1), rows.get("203.0.113.12"));
        assertEquals(Integer.valueOf(2), rows.get("198.51.100.22"));
        // The PRO server is stored at its served address.
        assertEquals(Integer.valueOf(0), rows.get("203.0.113.11"));
        // The reload records its load time.
        assertTrue(repository.prefs.prefs.getLong("key_last_load_time", 0) > 0);
    }
}
