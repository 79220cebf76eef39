/*
 * Drives the dashboard end to end under Robolectric. Each test opens the splash, follows its
 * Intent into the navigation screen and waits until the presenter has a selected server. It then
 * taps views and runs the main looper or Host until the status text, timer, message line or
 * running VPN service shows the expected result. Settings and status stores are seeded before
 * opening to choose the server, build mode, subscription or remaining time. After each test, the
 * activity is torn down and the static switches the tests flip are restored.
 */
package com.example.tap2free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtils;

import com.example.tap2free.data.pojo.Server;
import com.example.tap2free.feature.dashboard.DashboardFragment;
import com.example.tap2free.feature.navigation.NavigationActivity;
import com.example.tap2free.feature.splash.SplashActivity;

import common.BuildMode;

import de.blinkt.openvpn.core.OpenVPNService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import offer.OfferFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVpnService;

import profile.Profile;
import service.ProxyVpnService;
import storage.PreferenceStorage;

/** Issues 6 and 8 (J4-J10, J7, J12): the dashboard's connect, disconnect, protocol, country chips, session time and ads. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    App app;
    SharedPreferences settings;
    SharedPreferences status;
    /**
     * Set by open, which every test calls; reset relies on it being non-null.
     */
    ActivityController<NavigationActivity> controller;
    NavigationActivity nav;
    DashboardFragment dashboard;

    @Before
    public void start() throws Exception {
        app = (App) Host.start();
        settings = app.getSharedPreferences("preference_setting", 0);
        // preference_setting holds user settings and session time; servers_preference holds status
        // such as subscription and last-ad time.
        status = app.getSharedPreferences("servers_preference", 0);
    }

    @After
    public void reset() {
        controller.pause().stop().destroy();
        // Restores the static switches some tests change, so later tests start from the defaults.
        OpenVPNService.serverReplies = true;
        BuildMode.mode = 1;
    }

    /** The dashboard as the start command opens it (splash, then navigation), once a server is selected. */
    void open() throws Exception {
        // With no consent dialog to show, connecting goes straight on to the service.
        ShadowVpnService.setPrepareResult(null); // the user has granted the VPN permission
        // The navigation is built from the splash's own Intent, so it starts with whatever the
        // splash passed.
        Intent next = Host.runUntilNextActivity(Robolectric.buildActivity(SplashActivity.class).setup().get(), 10000);
        controller = Robolectric.buildActivity(NavigationActivity.class, next).setup();
        nav = controller.get();
        dashboard = (DashboardFragment) nav.getSupportFragmentManager().findFragmentByTag("DashboardFragment");
        // Server selection finishes asynchronously after setup, so tests would otherwise race it.
        await(() -> dashboard.presenter.selectedServer != null);
    }

    /** The dashboard with the user's default server (settings screen) saved and no automatic choice of server. */
    void openWithSavedServer(String server) throws Exception {
        // Turning off key_find_min_clients_server keeps the saved server from being replaced by an
        // automatic choice.
        settings.edit().putString("key_server", server).putBoolean("key_find_min_clients_server", false).commit();
        open();
    }

    /** The one-country build (mode 3) for a returning user, whose country is India. */
    void openOneCountryBuild() throws Exception {
        BuildMode.mode = 3;
        status.edit().putBoolean("key_first_start", false).commit();
        open();
    }

    /** Runs the app (main looper, network threads, started services) until the condition holds. */
    void await(BooleanSupplier condition) throws Exception {
        assertTrue(Host.await(nav, condition));
    }

    /** Lets the app's clock run: its timers and the message queue's fades. */
    void advance(long millis) {
        // idleFor moves Robolectric's main-looper clock forward and runs the tasks that come due,
        // with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    void awaitMessage(String message) {
        // Polls in 500 ms steps at most 40 times, so a message may take up to 20 s of app time to
        // appear.
        for (int i = 0; i < 40 && !text(R.id.tvMessage).equals(message); i++) {
            advance(500);
        }
        assertEquals(message, text(R.id.tvMessage));
    }

    void click(int id) {
        nav.findViewById(id).performClick();
        // Idling after the click runs whatever the listener posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    String text(int id) {
        return ((TextView) nav.findViewById(id)).getText().toString();
    }

    boolean connected() {
        return text(R.id.tvStatus).equals(app.getString(R.string.status_connected));
    }

    void connect() throws Exception {
        click(R.id.flConnect);
        await(this::connected);
    }

    /** A time as the dashboard's timer shows it. */
    static String shown(long millis) {
        // Two digits each for hours, minutes and seconds; for example, 7 195 000 ms shows as 01 :
        // 59 : 55.
        return String.format("%02d : %02d : %02d", millis / 3600000, millis % 3600000 / 60000, millis % 60000 / 1000);
    }

    OpenVPNService vpn() {
        return (OpenVPNService) Host.RUNNING.get(OpenVPNService.class.getName()).get();
    }

    /** Clicks the first clickable view in the server list that holds the text. */
    static boolean clickRow(View view, String text) {
        // Matches the whole text exactly, then walks up the parents to the nearest view with a
        // click listener, so tapping a label reaches the row that handles it.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            for (View row = view; row != null; row = (View) row.getParent()) {
                if (row.hasOnClickListeners()) {
                    return row.performClick();
                }
            }
        }
        // Searches children depth first and stops at the first successful click.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickRow(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void connectsToFreeServerThenDisconnects() throws Exception {
        open();
        assertEquals("Singapore 1", text(R.id.tvSelectedServerName));
        connect();
        // The generated OpenVPN config must name the selected server's address as its remote.
        assertTrue(vpn().config.contains("remote 203.0.113.10 "));
        assertEquals("Singapore 1", text(R.id.tvSelectedServerName));
        advance(5000);
        // Expected is two hours less the 5 s advanced: 7 200 000 − 5 000 = 7 195 000, with 1 000
        // of slack.
        assertEquals(7195000L, vpn().P, 1000);
        await(() -> text(R.id.tvTimer).equals(shown(vpn().P)));
        // The protocol is locked while connected, and says so.
        assertFalse(nav.findViewById(R.id.rbWireGuard).isEnabled());
        // Tapping the locked protocol group shows the disconnect-first message instead of
        // switching.
        click(R.id.rgProtocol);
        awaitMessage(app.getString(R.string.disconnect_first));

        disconnect();
        assertEquals(app.getString(R.string.status_not_connected), text(R.id.tvStatus));
        assertEquals(View.VISIBLE, nav.findViewById(R.id.flConnect).getVisibility());
        assertEquals(View.INVISIBLE, nav.findViewById(R.id.flDisconnect).getVisibility());
        assertEquals(View.INVISIBLE, nav.findViewById(R.id.tvTimer).getVisibility());
        assertTrue(nav.findViewById(R.id.rbWireGuard).isEnabled());
    }

    @Test
    public void shadowsocksProtocolConnectsThroughStoredProfile() throws Exception {
        open();
        // Switching protocol reloads the server list, so the test waits for a fresh selection
        // before connecting.
        click(R.id.rbWireGuard);
        await(() -> dashboard.presenter.selectedServer != null);
        connect();
        // The OpenVPN service gets no config on this protocol; the proxy service runs instead and
        // must report state 2.
        assertNull(vpn().config);
        assertEquals(2, ((ProxyVpnService) Host.RUNNING.get(ProxyVpnService.class.getName()).get()).state);
        // The stored profile id must lead to a profile carrying the chosen server's address and
        // name.
        Profile profile = ViewUtils.getProfileById(PreferenceStorage.store.dao.get("profileId").getLong());
        assertEquals("203.0.113.10", profile.host);
        assertEquals("Singapore 1", profile.name);
    }

    @Test
    public void quickConnectTakesTheRecommendedServer() throws Exception {
        open();
        // Set before the list opens so it shows servers flat, letting the row label be matched
        // directly.
        settings.edit().putBoolean("key_group_by_coutry", false).commit(); // the settings screen's flat list
        click(R.id.btnSelect);
        RecyclerView rows = nav.findViewById(R.id.rv);
        // RecyclerView creates no rows until it is measured and laid out, so the test gives it a
        // size by hand.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertTrue(clickRow(rows, "India 1"));
        advance(100);
        assertEquals("India 1", text(R.id.tvSelectedServerName));

        // Quick connect ignores the hand-picked server and connects to the recommended one, whose
        // name then replaces the shown one.
        click(R.id.btnQuickConnect);
        await(this::connected);
        assertEquals("Singapore 1", text(R.id.tvSelectedServerName));
        assertTrue(vpn().config.contains("remote 203.0.113.10 "));
    }

    @Test
    public void countryChipLoadsThatCountrysServers() throws Exception {
        openOneCountryBuild();
        assertEquals("India 1", text(R.id.tvSelectedServerName));
        click(R.id.chip_singapore);
        await(() -> "Singapore 1".equals(text(R.id.tvSelectedServerName)));
        assertEquals("Singapore", text(R.id.tvCurrentCountryName));
        // The presenter's list now holds only that country's servers, and the choice is saved as
        // the uppercase country name.
        assertEquals("[Singapore 1, Singapore 2]", names(dashboard.presenter.servers));
        assertEquals("SINGAPORE", settings.getString("KEY_CURRENT_COUNTRY", null));
    }

    static String names(List<Server> servers) {
        List<String> names = new ArrayList<>();
        for (Server server : servers) {
            names.add(server.getName());
        }
        return names.toString();
    }

    @Test
    public void proServerAsFreeUserOpensTheOffer() throws Exception {
        // A PRO server the user saved as default on the settings screen while PRO; the user is free now.
        openWithSavedServer("{\"name\":\"Singapore 2\",\"country\":\"Singapore\",\"ip\":\"203.0.113.11\",\"status\":\"PRO\"}");
        assertEquals("Singapore 2", text(R.id.tvSelectedServerName));
        click(R.id.flConnect);
        // A free user tapping connect on a PRO server gets the offer screen instead, and no VPN
        // config is made.
        assertTrue(nav.getSupportFragmentManager().findFragmentById(R.id.containerView) instanceof OfferFragment);
        assertNull(vpn().config);
    }

    @Test
    public void noReplyFor15sDisconnectsOrMovesToNextQueuedServer() throws Exception {
        status.edit().putString("key_subscription_status", "pro").commit();
        openOneCountryBuild(); // a PRO user's queue holds India's servers, India 1 and India 3
        click(R.id.btnQuickConnect);
        await(this::connected);
        disconnect();
        // From here the service never gets a reply, so every attempt times out.
        OpenVPNService.serverReplies = false;
        // The connect button's attempt ends in the idle screen.
        click(R.id.flConnect);
        await(() -> vpn().config != null);
        advance(15000);
        await(() -> vpn().config == null);
        // One more second lets the dashboard finish returning to idle after the stop.
        advance(1000);
        assertEquals(app.getString(R.string.status_not_connected), text(R.id.tvStatus));
        awaitMessage(app.getString(R.string.no_response));
        assertEquals(View.VISIBLE, nav.findViewById(R.id.flConnect).getVisibility());

        // Each quick-connect attempt moves on to the other queued server once, then ends.
        for (int round = 0; round < 2; round++) {
            click(R.id.btnQuickConnect);
            // 35 s covers two 15 s timeouts plus the switch: the first queued server, then the
            // second, then no config.
            assertEquals(List.of("198.51.100.20", "198.51.100.22", "none"), tried(35));
        }
    }

    /** The servers the OpenVPN stand-in is given in turn over the seconds, "none" while it holds no config. */
    List<String> tried(int seconds) throws Exception {
        List<String> tried = new ArrayList<>();
        await(() -> vpn().config != null); // the first server's config is fetched over the network
        for (int second = 0; second < seconds; second++) {
            // Runs the app for 20 ms so background work and service starts are handled before the
            // config is read.
            Host.runUntilNextActivity(nav, 20);
            // Takes the host that follows the remote keyword in the config; (?s) lets the pattern
            // span lines.
            String server = vpn().config == null ? "none" : vpn().config.replaceAll("(?s).*remote (\\S+) .*", "$1");
            // Only changes are recorded, so a server held for many seconds appears once.
            if (tried.isEmpty() || !tried.get(tried.size() - 1).equals(server)) {
                tried.add(server);
            }
            advance(1000);
        }
        return tried;
    }

    @Test
    public void quickConnectWithNoStoredSettingsShowsTheIdleScreen() throws Exception {
        open();
        // Without stored settings, quick connect has no server to pick.
        settings.edit().remove("key_ad_setting").commit();
        click(R.id.btnQuickConnect);
        awaitMessage(app.getString(R.string.no_server_available));
        assertEquals(app.getString(R.string.status_not_connected), text(R.id.tvStatus));
        assertEquals(View.VISIBLE, nav.findViewById(R.id.flConnect).getVisibility());
        assertEquals(View.INVISIBLE, nav.findViewById(R.id.flDisconnect).getVisibility());
        // The chips stay enabled because no connection was started.
        assertTrue(nav.findViewById(R.id.chip_singapore).isEnabled());
    }

    @Test
    public void configLoadErrorShowsItsMessage() throws Exception {
        // The user's saved default server (settings screen) that the API no longer serves.
        openWithSavedServer("{\"name\":\"Old 1\",\"country\":\"Singapore\",\"ip\":\"192.0.2.1\",\"status\":\"FREE\"}");
        assertEquals("Old 1", text(R.id.tvSelectedServerName));
        click(R.id.flConnect);
        // The config fetch for a server the API no longer serves fails, and the load-error message
        // shows.
        awaitMessage(app.getString(R.string.error_loading_config));
        assertNull(vpn().config);
    }

    @Test
    public void addTimeAddsAnHourThenWaitsTwoMinutes() throws Exception {
        open();
        connect();
        click(R.id.btnResetServer);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the dialog's positive button posted, including the time update.
        shadowOf(Looper.getMainLooper()).idle();
        // Two hours plus the added hour: 3 × 3 600 000 = 10 800 000.
        assertEquals(3 * 3600000L, vpn().P, 1000);
        await(() -> text(R.id.tvTimer).equals(shown(vpn().P)));
        click(R.id.btnResetServer);
        // A second add right away is refused with the wait message formatted for 1 minute.
        awaitMessage(app.getString(R.string.add_time_wait_minutes, 1));
    }

    @Test
    public void sessionTimeComesFromTheStoredTimeLeft() throws Exception {
        // Time left from yesterday's session: a new day starts again at two hours.
        leftTime(1200000L, System.currentTimeMillis() - 86400000L);
        open();
        connect();
        // Time saved a day earlier is dropped, so the session starts at 7 200 000 rather than the
        // 1 200 000 left.
        assertEquals(7200000L, vpn().P, 1000);
        disconnect();

        // Time left from today goes on; from it, one more hour would pass six hours, so adding is refused.
        leftTime(19800000L, System.currentTimeMillis());
        connect();
        // 19 800 000 ms is 5.5 h; one more hour would make 23 400 000, past the 21 600 000 of six
        // hours.
        assertEquals(19800000L, vpn().P, 1000);
        await(() -> text(R.id.tvTimer).equals(shown(vpn().P)));
        click(R.id.btnResetServer);
        awaitMessage("Is limited to 6h");
        // The slack widens to 30 s because the clock kept running while the message was awaited.
        assertEquals(19800000L, vpn().P, 30000);
        disconnect();

        // When the time runs out, the session ends and nothing is left.
        leftTime(60000L, System.currentTimeMillis());
        connect();
        // Advancing 61 s uses up the 60 000 ms left, which ends the session.
        advance(61000);
        await(() -> vpn().config == null);
        // The -1 default makes this fail if the key was removed instead of written as 0.
        assertEquals(0L, settings.getLong("key_left_time", -1));
        assertEquals(app.getString(R.string.status_not_connected), text(R.id.tvStatus));
    }

    void leftTime(long left, long savedAt) {
        // The save time decides whether the left time still counts: a value from yesterday is
        // dropped, one from today carries on.
        settings.edit().putLong("key_left_time", left).putLong("key_time_save_time", savedAt).commit();
    }

    void disconnect() throws Exception {
        click(R.id.flDisconnect);
        await(() -> vpn().config == null);
    }

    @Test
    public void interstitialShowsAfterConnect() throws Exception {
        open();
        // One child in the ad container, the banner, for a free user.
        assertEquals(1, ((ViewGroup) nav.findViewById(R.id.ads_container)).getChildCount()); // the banner
        connect();
        shadowOf(Looper.getMainLooper()).idle();
        // A positive last-ad time shows an interstitial was recorded after connecting.
        assertTrue(status.getLong("KEY_LAST_ADS_TIME_MILLIS", 0L) > 0L);
    }

    @Test
    public void proUserSeesNoAdsAndHasNoTimeLimit() throws Exception {
        status.edit().putString("key_subscription_status", "pro").commit();
        leftTime(60000L, System.currentTimeMillis());
        open();
        // No banner for a PRO user.
        assertEquals(0, ((ViewGroup) nav.findViewById(R.id.ads_container)).getChildCount());
        connect();
        shadowOf(Looper.getMainLooper()).idle();
        // The last-ad time stays 0, so no interstitial showed.
        assertEquals(0L, status.getLong("KEY_LAST_ADS_TIME_MILLIS", 0L));
        assertEquals(View.INVISIBLE, nav.findViewById(R.id.btnResetServer).getVisibility());
        // Two minutes pass with only 60 000 ms stored, and the connection holds because PRO has no
        // limit.
        advance(120000);
        assertTrue(connected());
        // The value must have dropped by the 120 000 ms advanced from two hours; the timer shows
        // this time used rather than time left.
        assertEquals(120000L, 7200000L - vpn().P, 1000);
        await(() -> text(R.id.tvTimer).equals(shown(7200000L - vpn().P))); // the time used
    }
}
