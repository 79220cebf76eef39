/*
 * Robolectric tests that launch SplashActivity under set conditions and follow it into the
 * activity it opens next. Each test starts from Host.start(), builds activities through
 * Robolectric and drives the paused main looper itself, with real sleeps between idles when it
 * waits for text or preferences to change. The cases are a quick-connect launch carried through to
 * a connected dashboard, the launcher shortcuts read back after each preference change, a failed
 * load raising the settings-or-cancel dialog, and mode 3 routing the first start to
 * CountryActivity.
 */
package com.example.tap2free.feature.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.tap2free.Host;
import com.example.tap2free.R;
import com.example.tap2free.feature.countries.CountriesActivity;
import com.example.tap2free.feature.country.CountryActivity;
import com.example.tap2free.feature.navigation.NavigationActivity;
import com.google.android.material.chip.Chip;

import common.BuildMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVpnService;

/** Issue 5, J1-J3: the splash's start-up, its launcher shortcuts, the no-internet dialog and the first-run country. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @After
    public void resetMode() {
        // The static mode outlives a test, so the 3 set below is put back to 1 before the next
        // test runs.
        BuildMode.mode = 1;
    }

    @Test
    public void quickConnectShortcutStartsThroughToConnectedDashboard() throws Exception {
        Application app = Host.start();
        // Action "fast" is the one the first shortcut carries in shortcutActions, so this launches
        // the splash as that shortcut does.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent("fast", null, app, SplashActivity.class)).setup().get();
        Intent next = Host.runUntilNextActivity(splash, 10000);
        // Billing, the remote config and the settings load each added their step.
        assertEquals("72%", ((TextView) splash.findViewById(R.id.progressText)).getText().toString());
        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());

        // The user grants the VPN permission; the dashboard's presenter takes the action and connects.
        ShadowVpnService.setPrepareResult(null);
        // The controller is kept so recreate() can be called on it later.
        ActivityController<NavigationActivity> navigation = Robolectric.buildActivity(NavigationActivity.class, next).setup();
        NavigationActivity nav = navigation.get();
        TextView status = nav.findViewById(R.id.tvStatus);
        // Each pass moves the paused main looper 50 ms and runs what falls due, then sleeps 50 ms
        // of real time; after 10 s the loop just stops, so the assert below is what fails a
        // connect that never came.
        for (long end = System.currentTimeMillis() + 10000; !"Connected".contentEquals(status.getText()) && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals("Connected", status.getText().toString());
        assertEquals("Singapore 1", ((TextView) nav.findViewById(R.id.tvSelectedServerName)).getText().toString());

        // The shortcut tapped again while connected, then the navigation recreated: the session stays up.
        splash = Robolectric.buildActivity(SplashActivity.class, new Intent("fast", null, app, SplashActivity.class)).setup().get();
        NavigationActivity again = Robolectric.buildActivity(NavigationActivity.class, Host.runUntilNextActivity(splash, 10000)).setup().get();
        TextView message = again.findViewById(R.id.tvMessage);
        Host.await(again, () -> "Already connected".contentEquals(message.getText()));
        assertEquals("Already connected", message.getText().toString());
        // recreate() replaces the activity, so nav and status are fetched again from the new
        // instance.
        nav = navigation.recreate().get();
        // The returned intent is dropped; only the running matters.
        Host.runUntilNextActivity(nav, 1000);
        status = nav.findViewById(R.id.tvStatus);
        assertEquals("Connected", status.getText().toString());
        assertEquals("Connected", ((TextView) again.findViewById(R.id.tvStatus)).getText().toString());
        nav.findViewById(R.id.flDisconnect).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Not connected", status.getText().toString());
    }

    @Test
    public void lastConnectedShortcutNeedsSavedServerAndNoAutomaticChoice() throws Exception {
        Application app = Host.start();
        SharedPreferences settings = app.getSharedPreferences("preference_setting", 0);
        // Each step writes one preference and reads the shortcuts through a new splash, so later
        // steps build on earlier ones: a saved server alone keeps only "fast".
        assertEquals(List.of("fast"), shortcutActions(app));
        settings.edit().putString("key_server", "{\"name\":\"India 1\",\"ip\":\"198.51.100.20\",\"status\":\"free\"}").commit();
        assertEquals(List.of("fast"), shortcutActions(app));
        // "default" joins after "fast" only once key_find_min_clients_server is false too.
        settings.edit().putBoolean("key_find_min_clients_server", false).commit();
        assertEquals(List.of("fast", "default"), shortcutActions(app));
        // With the server and that flag unchanged, key_ping_server true removes it again, so the
        // shortcut needs both automatic choices off.
        settings.edit().putBoolean("key_ping_server", true).commit();
        assertEquals(List.of("fast"), shortcutActions(app));
    }

    @Test
    public void failedLoadOffersSettingsOrCancel() throws Exception {
        Application app = Host.start();
        // The test relies on port 1 on loopback refusing connections, so the load fails.
        app.getSharedPreferences("servers_preference", 0).edit().putString("key_last_url", "https://127.0.0.1:1/api/").commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // No next activity is expected; the wait only gives the load time to fail.
        Host.runUntilNextActivity(splash, 3000);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.settings), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals(app.getString(R.string.cancelled), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // Settings is tried first: it opens the wireless settings yet leaves the splash open,
        // which cancel then finishes.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());
        assertFalse(splash.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void oneCountryBuildAsksCountryOnFirstStartThenOpensNavigation() throws Exception {
        Application app = Host.start();
        // Set after Host.start() but before the splash is created.
        BuildMode.mode = 3;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = Host.runUntilNextActivity(splash, 10000);
        assertEquals(CountryActivity.class.getName(), next.getComponent().getClassName());

        CountryActivity country = Robolectric.buildActivity(CountryActivity.class, next).setup().get();
        country.findViewById(R.id.llCountrySelect).performClick();
        // Kept because receiveResult below matches the result to this request by the same intent.
        Intent listIntent = shadowOf(country).getNextStartedActivityForResult().intent;
        CountriesActivity list = Robolectric.buildActivity(CountriesActivity.class, listIntent).setup().get();
        RecyclerView rows = list.findViewById(R.id.rvCountries);
        // Measuring and laying out the list makes it create row holders; without them
        // findViewHolderForAdapterPosition gives null, and 2000 px leaves room for row 4, the one
        // asserted to be Singapore.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.findViewHolderForAdapterPosition(4).itemView.performClick();
        shadowOf(country).receiveResult(listIntent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());

        SharedPreferences settings = app.getSharedPreferences("preference_setting", 0);
        assertEquals("SINGAPORE", settings.getString("KEY_DEFAULT_COUNTRY", null));
        assertEquals(app.getString(R.string.country_singapore), ((TextView) country.findViewById(R.id.tvCountryName)).getText().toString());
        // The country's settings are fetched and kept under its name.
        for (long end = System.currentTimeMillis() + 10000; !settings.contains("SINGAPORE") && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(settings.contains("SINGAPORE"));
        country.findViewById(R.id.btnCountryContinue).performClick();
        Intent toNavigation = shadowOf(country).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), toNavigation.getComponent().getClassName());
        // The dashboard shows the country picked, with that country's servers.
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class, toNavigation).setup().get();
        TextView server = nav.findViewById(R.id.tvSelectedServerName);
        Host.await(nav, () -> server.getText().length() > 0);
        assertEquals("Singapore 1", server.getText().toString());
        assertEquals("Singapore", ((TextView) nav.findViewById(R.id.tvCurrentCountryName)).getText().toString());
        assertTrue(((Chip) nav.findViewById(R.id.chip_singapore)).isChecked());
        // Asked once: the next start goes straight on.
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The saved country is still there, so this start goes to NavigationActivity, not
        // CountryActivity.
        assertEquals(NavigationActivity.class.getName(), Host.runUntilNextActivity(splash, 10000).getComponent().getClassName());
    }

    /**
     * Only create() runs, so this relies on the splash publishing its dynamic shortcuts in
     * onCreate; actions come back in the ShortcutManager's order, which the list comparisons above
     * depend on.
     */
    static List<String> shortcutActions(Application app) {
        Robolectric.buildActivity(SplashActivity.class).create();
        List<String> actions = new ArrayList<>();
        for (ShortcutInfo shortcut : app.getSystemService(ShortcutManager.class).getDynamicShortcuts()) {
            actions.add(shortcut.getIntent().getAction());
        }
        return actions;
    }
}
