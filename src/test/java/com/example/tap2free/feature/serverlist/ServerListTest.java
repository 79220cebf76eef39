/*
 * Tests ServerListFragment as the dashboard's select button opens it, against four servers: two in
 * Singapore and two in India. openList starts the host and waits until the dashboard presenter
 * holds servers, then opens the list; reopen opens it again on the same activity. names measures
 * and lays out the RecyclerView so its rows are bound, then collects visible row titles and names
 * top to bottom, and click and ping read rows the same way. Flags in preference_setting, such as
 * key_group_by_coutry, key_ping_time and key_last_update, are written before opening to choose the
 * list's mode.
 */
package com.example.tap2free.feature.serverlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.dashboard.presenter.DashboardPresenter;
import app.servers.SortComparator;

import com.example.tap2free.Host;
import com.example.tap2free.R;
import com.example.tap2free.data.pojo.Server;
import com.example.tap2free.feature.dashboard.DashboardFragment;
import com.example.tap2free.feature.navigation.NavigationActivity;

import offer.OfferFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 7, J11-J14: the server list as the dashboard opens it, with the API replacement's servers. */
@RunWith(RobolectricTestRunner.class)
public class ServerListTest {
    /**
     * The order the flat list shows when grouping is off; it is not alphabetical.
     */
    static final List<String> ALL = Arrays.asList("Singapore 1", "Singapore 2", "India 1", "India 3");

    NavigationActivity nav;

    @Test
    public void dashboardOpensListGroupedByCountryOrFlat() throws Exception {
        ServerListFragment list = openList();
        assertEquals(Arrays.asList("India", "Singapore"), names(list));
        // Tapping the first row, India, expands it: its two servers appear beneath it while
        // Singapore stays collapsed.
        list.rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llRow).performClick();
        assertEquals(Arrays.asList("India", "India 1", "India 3", "Singapore"), names(list));

        // Back closes the open list first, so the reopen after the flag change adds a fresh
        // fragment that reads the new grouping setting.
        list.ibBack.performClick();
        prefs().edit().putBoolean("key_group_by_coutry", false).commit();
        assertEquals(ALL, names(reopen()));
    }

    @Test
    public void searchAndChipsNarrowTheList() throws Exception {
        prefs().edit().putBoolean("key_group_by_coutry", false).commit();
        ServerListFragment list = openList();
        // Search ignores case: "INDIA" keeps India 1 and India 3, and clearing the text restores
        // all four.
        list.tietSearch.setText("INDIA");
        assertEquals(Arrays.asList("India 1", "India 3"), names(list));
        list.tietSearch.setText("");
        assertEquals(ALL, names(list));
        list.getView().findViewById(R.id.chip_free).performClick();
        // In this data, free means Singapore 1 and India 1, pro means Singapore 2 and India 3, and
        // smart matches none.
        assertEquals(Arrays.asList("Singapore 1", "India 1"), names(list));
        list.getView().findViewById(R.id.chip_pro).performClick();
        assertEquals(Arrays.asList("Singapore 2", "India 3"), names(list));
        list.getView().findViewById(R.id.chip_smart).performClick();
        assertEquals(Arrays.asList(), names(list));
        list.getView().findViewById(R.id.chip_all).performClick();
        assertEquals(ALL, names(list));
    }

    @Test
    public void pickSavesFreeServerAndOffersPro() throws Exception {
        prefs().edit().putBoolean("key_group_by_coutry", false).commit();
        click(openList(), "India 1");
        // The dashboard's presenter keeps the pick (key_server is the settings screen's default server).
        assertEquals("India 1", nav.getSharedPreferences("VPNPreferences", 0).getString("KEY_SELECTED_SERVER_NAME", null));
        assertEquals("India 1", ((TextView) nav.findViewById(R.id.tvSelectedServerName)).getText().toString());

        click(reopen(), "Singapore 2");
        // As a free user, picking the pro Singapore 2 opens OfferFragment under back-stack name
        // ProSelectedFragment and leaves the saved pick at India 1.
        assertTrue(last() instanceof OfferFragment);
        assertEquals("ProSelectedFragment", nav.getSupportFragmentManager()
                .getBackStackEntryAt(nav.getSupportFragmentManager().getBackStackEntryCount() - 1).getName());
        assertEquals("India 1", nav.getSharedPreferences("VPNPreferences", 0).getString("KEY_SELECTED_SERVER_NAME", null));
    }

    @Test
    public void refreshReloadsSettingsAndRecommendedServer() throws Exception {
        prefs().edit().putBoolean("key_group_by_coutry", false).commit();
        click(openList(), "India 1");
        // Settings older than a minute are fetched again; the user's pick stays.
        prefs().edit().putLong("key_last_update", 0).commit();
        nav.findViewById(R.id.btnRefresh).performClick();
        // Waits up to 10000 ms, stepping the main looper 50 ms and sleeping in real time so
        // background work can finish, until key_last_update is written again.
        for (long end = System.currentTimeMillis() + 10000; prefs().getLong("key_last_update", 0) == 0 && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(System.currentTimeMillis() - prefs().getLong("key_last_update", 0) < 60000);
        assertEquals("India 1", ((TextView) nav.findViewById(R.id.tvSelectedServerName)).getText().toString());
        // "Load servers" with fresh settings chooses the recommended server anew.
        nav.findViewById(R.id.btnMin).performClick();
        assertEquals("Singapore 1", ((TextView) nav.findViewById(R.id.tvSelectedServerName)).getText().toString());
    }

    @Test
    public void recommendedThenFastestServerAndFreshPingShown() throws Exception {
        ServerListFragment list = openList();
        list.ibBack.performClick();
        // By default (key_find_min_clients_server) the settings' recommended server is chosen.
        assertEquals("Singapore 1", ((TextView) nav.findViewById(R.id.tvSelectedServerName)).getText().toString());
        DashboardPresenter presenter = dashboard().presenter;
        // Fresh pings are reused: the free user gets the FREE server with the lowest measured ping.
        float[] pings = {80, 10, 45, 0};
        for (int i = 0; i < pings.length; i++) {
            ((Server) presenter.servers.get(i)).setPing(pings[i]);
        }
        // A current key_ping_time marks these pings fresh, so pingServers(true) reuses them
        // instead of measuring.
        prefs().edit().putLong("key_ping_time", System.currentTimeMillis()).commit();
        presenter.pingServers(true);
        assertEquals("India 1", ((TextView) nav.findViewById(R.id.tvSelectedServerName)).getText().toString());
        // Stale pings are measured again; servers that never answer get 999 after two retries.
        prefs().edit().putLong("key_ping_time", 0).commit();
        presenter.pingServers(true);
        // Waits up to 30000 ms for the fourth server to reach 999. key_try_count then holds 2, the
        // two retries.
        for (long end = System.currentTimeMillis() + 30000; ((Server) presenter.servers.get(3)).getPing() != 999 && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(2, prefs().getInt("key_try_count", 0));
        assertTrue(System.currentTimeMillis() - prefs().getLong("key_ping_time", 0) < 60000);

        prefs().edit().putBoolean("key_group_by_coutry", false).commit();
        list = reopen();
        names(list);
        assertEquals("999ms", ping(list, 3));
        list.ibBack.performClick();
        // A key_ping_time 301000 ms old makes the next list hide its ping, so ping returns null
        // where it showed "999ms" while fresh.
        prefs().edit().putLong("key_ping_time", System.currentTimeMillis() - 301000).commit();
        list = reopen();
        names(list);
        assertEquals(null, ping(list, 3));
    }

    @Test
    public void whileConnectingSingaporeServersComeFirstEachByPing() {
        List<Server> servers = new ArrayList<>();
        for (String[] row : new String[][] {{"Singapore 1", "Singapore", "10"}, {"Singapore 2", "Singapore", "30"}, {"India 1", "India", "5"}}) {
            Server server = new Server(row[0], null, null, null, null, null);
            server.setCountry(row[1]);
            server.setPing(Float.parseFloat(row[2]));
            servers.add(server);
        }
        // With SortComparator(2), the Singapore servers come first in ping order, 10 before 30,
        // and India 1 follows despite its lower 5.
        Collections.sort(servers, new SortComparator(2));
        assertEquals(Arrays.asList("Singapore 1", "Singapore 2", "India 1"), servers.stream().map(Server::getName).collect(Collectors.toList()));
    }

    static String ping(ServerListFragment list, int position) {
        TextView ping = list.rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_ping);
        // Returns null for a hidden ping, so callers can tell hidden from empty text.
        return ping.isShown() ? ping.getText().toString() : null;
    }

    DashboardFragment dashboard() {
        return (DashboardFragment) nav.getSupportFragmentManager().findFragmentByTag("DashboardFragment");
    }

    SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("preference_setting", 0);
    }

    ServerListFragment openList() throws Exception {
        Host.start();
        nav = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        // Waits up to 10000 ms, stepping the looper and sleeping, until the presenter has loaded
        // servers; the list would otherwise open empty.
        for (long end = System.currentTimeMillis() + 10000; dashboard().presenter.servers.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return reopen();
    }

    ServerListFragment reopen() {
        // Idling before the click flushes pending transactions such as a back press. Idling after
        // it lets the new list fragment be added, and last then returns that fragment.
        shadowOf(Looper.getMainLooper()).idle();
        nav.findViewById(R.id.btnSelect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (ServerListFragment) last();
    }

    Fragment last() {
        List<Fragment> fragments = nav.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    static void click(ServerListFragment list, String name) {
        // Binds the rows first. Each child's first collected text is its title; every match is
        // clicked, then the looper is idled so the pick is handled.
        names(list);
        for (int i = 0; i < list.rv.getChildCount(); i++) {
            if (name.equals(texts(list.rv.getChildAt(i), new ArrayList<>()).get(0))) {
                list.rv.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The server and country names the list shows, top to bottom. */
    static List<String> names(ServerListFragment list) {
        shadowOf(Looper.getMainLooper()).idle();
        // An exact 1000 by 5000 pixel measure and layout makes the RecyclerView bind every row of
        // these short lists, not just those a screen would show.
        list.rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.rv.layout(0, 0, 1000, 5000);
        return texts(list.rv, new ArrayList<>());
    }

    static List<String> texts(View view, List<String> out) {
        int id = view.getId();
        // Only shown views with one of these three ids are collected, so a row's hidden fields and
        // its other texts are skipped.
        if (view.isShown() && (id == R.id.tvRowTitle || id == R.id.tvServerName || id == R.id.tv_name)) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
