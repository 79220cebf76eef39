/*
 * Exercises the drawer's settings screen on a NavigationActivity that the @Before method builds
 * after Host.start; @After clears the static vpnConnected flag. The tests cover protocol, theme
 * and toggle choices and which ones exclude each other, the default server picked from a list
 * grouped by country, the default country, and controls that refuse to work while a connection is
 * up. Changes to theme or language recreate the screen, so the fragment and its view are fetched
 * again through screen() after such a click instead of being kept. Each check reads the result
 * back from "preference_setting", from AppCompatDelegate or from the views.
 */
package com.example.tap2free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.servers.CountryServerAdapter;
import app.vpn.util.VpnCountry;

import com.example.tap2free.feature.dashboard.DashboardFragment;
import com.example.tap2free.feature.navigation.NavigationActivity;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import settings.SettingsFragment;

/** Issue 13 (J22): the drawer's settings store each choice and the app follows it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    App app;
    SharedPreferences prefs;
    ActivityController<NavigationActivity> controller;

    @Before
    public void start() throws Exception {
        app = (App) Host.start();
        prefs = app.getSharedPreferences("preference_setting", 0);
        controller = Robolectric.buildActivity(NavigationActivity.class).setup();
        Host.runUntilNextActivity(controller.get(), 1000);
    }

    @After
    public void connectedNoMore() {
        // The flag is static, so leaving it set would carry the connected state into the next test
        // in the same JVM.
        App.vpnConnected = false;
    }

    View open() {
        NavigationView nav = controller.get().findViewById(R.id.navView);
        nav.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // requireView fails if the container holds no fragment with a view.
        return screen().requireView();
    }

    Fragment screen() {
        // Reads the container again on each call, because navigation and recreation replace the
        // fragment.
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.containerView);
    }

    void click(View screen, int id) {
        screen.findViewById(id).performClick();
        // Idles after each click so listeners, fragment transactions and recreations finish before
        // the assertions run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(qualifiers = "ru")
    public void switchesStoreTheirValues() throws Exception {
        View screen = open();
        // The two protocols exclude each other, and the choice can be switched back (each list load ends between).
        int[][] protocols = {{R.id.option_pro_2, 1, R.id.option_motd_second}, {R.id.option_motd_second, 0, R.id.option_pro_2},
                {R.id.option_pro_2, 1, R.id.option_motd_second}};
        for (int[] protocol : protocols) {
            click(screen, protocol[0]);
            // Lets the list reload set off by the switch run for a quiet second before the next
            // click.
            Host.runUntilNextActivity(controller.get(), 1000);
            assertEquals(protocol[1], prefs.getInt("key_selected_protocol", -1));
            assertFalse(((CompoundButton) screen.findViewById(protocol[2])).isChecked());
        }
        // Back on the dashboard, its protocol radio and its servers follow: Singapore 3 serves shadowsocks alone.
        click(screen, R.id.back_button);
        DashboardFragment dashboard = (DashboardFragment) screen();
        // The loop ends with protocol 1, and the dashboard must load a server list that includes
        // the Singapore 3 entry, with rbWireGuard checked to match.
        assertTrue(Host.await(controller.get(), () -> DashboardTest.names(dashboard.presenter.servers).contains("Singapore 3")));
        assertTrue(((CompoundButton) controller.get().findViewById(R.id.rbWireGuard)).isChecked());
        screen = open();

        click(screen, R.id.option_dark);
        assertEquals(2, prefs.getInt("key_theme", -1));
        // key_theme 2 pairs with MODE_NIGHT_YES and 1 pairs with MODE_NIGHT_NO, as the two checks
        // show.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The night mode change recreates the screen, so the new view is fetched before the next
        // click.
        screen = screen().requireView();
        click(screen, R.id.option_light);
        assertEquals(1, prefs.getInt("key_theme", -1));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        screen = screen().requireView();

        click(screen, R.id.auto_connect_check);
        // auto_connect_check stores key_start_vpn as true, and server_check stores
        // key_disconnect_notify as false; the defaults are the opposite values, so a missing key
        // fails.
        assertTrue(prefs.getBoolean("key_start_vpn", false));
        click(screen, R.id.server_check);
        assertFalse(prefs.getBoolean("key_disconnect_notify", true));
        // Fastest server and least-loaded server exclude each other.
        click(screen, R.id.option_1);
        assertTrue(prefs.getBoolean("key_ping_server", false));
        assertFalse(prefs.getBoolean("key_find_min_clients_server", true));
        assertFalse(((CompoundButton) screen.findViewById(R.id.option_pro_3)).isChecked());
        // So do sort by ping and group by country.
        click(screen, R.id.ping_check);
        assertTrue(prefs.getBoolean("key_sort_by_ping", false));
        assertFalse(prefs.getBoolean("key_group_by_coutry", true));
        assertFalse(((CompoundButton) screen.findViewById(R.id.speed_check)).isChecked());

        // English interface and portrait lock recreate the screen: it comes back in English.
        click(screen, R.id.vpn_check);
        assertTrue(prefs.getBoolean("key_eng", false));
        // The recreated activity's configuration must now put English first.
        assertEquals("en", controller.get().getResources().getConfiguration().getLocales().get(0).getLanguage());
        click(screen().requireView(), R.id.auto_update_check);
        assertTrue(prefs.getBoolean("KEY_ALWAYS_VERTICAL_LAYOUT", false));
    }

    @Test
    public void defaultServerPickedInTheGroupedListIsStored() throws Exception {
        // Grouping starts off, so clicking speed_check must turn it on.
        prefs.edit().putBoolean("key_group_by_coutry", false).commit();
        View screen = open();
        click(screen, R.id.speed_check);
        assertTrue(prefs.getBoolean("key_group_by_coutry", false));
        SettingsFragment settings = (SettingsFragment) screen();
        // Waits up to 10 s for the settings presenter's items, so the server list has data before
        // theme_row opens it.
        for (long end = System.currentTimeMillis() + 10000; settings.presenter.items.isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The default server row opens the server list, grouped by country now.
        click(screen, R.id.theme_row);
        RecyclerView rows = screen().requireView().findViewById(R.id.rv);
        // A CountryServerAdapter on the list shows that the grouping choice was applied.
        assertTrue(rows.getAdapter() instanceof CountryServerAdapter);
        pick(rows, "India 1");
        assertEquals("India 1", ((TextView) screen.findViewById(R.id.server_name_text)).getText().toString());
        // key_server holds the picked server as JSON, and it must contain that server's quoted ip.
        assertTrue(prefs.getString("key_server", "").contains("\"198.51.100.20\""));

        // Back on the dashboard, a server picked in its list still reaches the dashboard.
        click(screen, R.id.back_button);
        DashboardFragment dashboard = (DashboardFragment) screen();
        // Waits for the dashboard presenter to load its servers before the drawer opens the server
        // list.
        for (long end = System.currentTimeMillis() + 10000; dashboard.presenter.servers.isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        NavigationView nav = controller.get().findViewById(R.id.navView);
        nav.getMenu().performIdentifierAction(R.id.nav_servers, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Picks whichever server is not selected now, so the assertion can only pass if the pick
        // changes the selection.
        String other = dashboard.presenter.selectedServer.getName().equals("India 1") ? "Singapore 1" : "India 1";
        pick((RecyclerView) screen().requireView().findViewById(R.id.rv), other);
        // The presenter captured before navigating must see the new pick, so the dashboard must
        // keep that presenter while the server list is shown.
        assertEquals(other, dashboard.presenter.selectedServer.getName());
    }

    /** Taps the list row of the named server, opening the country groups first. */
    static void pick(RecyclerView rows, String name) {
        // Rows with llExpand are group headers, and clicking their llRow expands them; the item
        // count is read again on each pass, so rows added by an expansion are visited too.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            if (row.findViewById(R.id.llExpand) != null) {
                row.findViewById(R.id.llRow).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        ArrayList<View> found = new ArrayList<>();
        // The first matching view in layout order is used.
        rows.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        // Climbs from the matched text to the nearest ancestor with a click listener, which is the
        // tappable row.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void defaultCountryPickedIsStored() {
        // A stored default server is seeded so that picking a country can be seen to remove it.
        prefs.edit().putString("key_server", "{\"name\":\"India 1\",\"ip\":\"198.51.100.20\"}").commit();
        View screen = open();
        click(screen, R.id.method_text);
        RecyclerView countries = controller.get().findViewById(R.id.rvCountries);
        // Taps the second country, whose enum constant name must then be stored and whose label
        // must be shown.
        countries.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VpnCountry.values()[1].name(), prefs.getString("KEY_DEFAULT_COUNTRY", ""));
        assertEquals(app.getString(VpnCountry.values()[1].nameResId), ((TextView) screen.findViewById(R.id.description_text)).getText().toString());
        // A default country replaces the default server.
        assertNull(prefs.getString("key_server", null));
    }

    @Test
    public void guardedControlsRefuseWhileConnected() {
        // Set before open, so the screen is built in the connected state.
        App.vpnConnected = true;
        View screen = open();
        String message = app.getString(R.string.disconnect_first);
        // Snapshots every value the guarded controls could write, so an equal string after each
        // click proves that nothing was stored.
        String before = guarded();
        int mode = AppCompatDelegate.getDefaultNightMode();
        int[] controls = {R.id.option_dark, R.id.option_light, R.id.vpn_check, R.id.auto_update_check, R.id.option_1,
                R.id.option_pro_2, R.id.theme_row, R.id.method_text};
        for (int id : controls) {
            ShadowToast.reset();
            click(screen, id);
            // The entry name of the control is the failure message, so a failing assertion names
            // the control that did not refuse.
            assertEquals(screen.getResources().getResourceEntryName(id), message, ShadowToast.getTextOfLatestToast());
            assertEquals(before, guarded());
            // Still on SettingsFragment, so theme_row and method_text did not navigate away.
            assertTrue(screen() instanceof SettingsFragment);
        }
        assertEquals(mode, AppCompatDelegate.getDefaultNightMode());
        // The protocol radios still show their initial state, with option_motd_second checked.
        assertTrue(((CompoundButton) screen.findViewById(R.id.option_motd_second)).isChecked());
        assertFalse(((CompoundButton) screen.findViewById(R.id.option_pro_2)).isChecked());
    }

    String guarded() {
        // Joins the values with spaces; an absent key shows up as its default value, such as -1
        // for key_theme.
        return prefs.getInt("key_theme", -1) + " " + prefs.getBoolean("key_eng", false) + " " + prefs.getBoolean("KEY_ALWAYS_VERTICAL_LAYOUT", false)
                + " " + prefs.getBoolean("key_ping_server", false) + " " + prefs.getBoolean("key_find_min_clients_server", true)
                + " " + prefs.getInt("key_selected_protocol", 0) + " " + prefs.getString("key_server", "") + " " + prefs.getString("KEY_DEFAULT_COUNTRY", "");
    }
}
