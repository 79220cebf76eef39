/*
 * Installs fake packages in Robolectric's package manager, opens the drawer's app filter and
 * checks listing, delayed search, checking, saving, reopening, a stop and restart, and select-all,
 * in that order. The saved choice is read back from "preference_setting": key_vpn_filter as
 * FilteredApps JSON through Gson, key_vpn_filter_ss as text joined by newlines, and
 * key_package_off. The helpers read the RecyclerView by adapter position, and row by name depends
 * on names giving positions in the same order as the adapter.
 */
package com.example.tap2free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.tap2free.data.pojo.FilteredApps;
import com.example.tap2free.feature.navigation.NavigationActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Issue 11 (J20): the drawer's app filter lists the apps that use the network and stores the user's choice. */
@RunWith(RobolectricTestRunner.class)
public class FilterScreenTest {

    @Test
    public void listsInternetAppsSearchesSelectsAndSaves() throws Exception {
        App app = (App) Host.start();
        // Browser, Mail and Maps request INTERNET, but Clock does not, so the expected list leaves
        // Clock out.
        install("org.example.browser", "Browser", true);
        install("org.example.mail", "Mail", true);
        install("org.example.maps", "Maps", true);
        install("org.example.clock", "Clock", false);
        ActivityController<NavigationActivity> controller = Robolectric.buildActivity(NavigationActivity.class).setup();
        NavigationActivity activity = controller.get();
        // Gives the activity's startup two quiet seconds before the drawer is used.
        Host.runUntilNextActivity(activity, 2000);

        View screen = open(activity);
        RecyclerView list = screen.findViewById(R.id.rv);
        // The apps holding INTERNET, the checked ones first: this app is in the filter until a save says otherwise.
        assertEquals(Arrays.asList(app.getString(R.string.app_name), "Browser", "Mail", "Maps"), names(list));
        assertEquals(Arrays.asList(true, false, false, false), checks(list));

        // Search narrows the list 300 ms after typing.
        EditText search = screen.findViewById(R.id.etSearch);
        search.setText("ma");
        // idleFor moves the looper clock by exactly the 300 ms search delay; "ma" matching both
        // Mail and Maps shows that case is ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(Arrays.asList("Mail", "Maps"), names(list));
        // Clearing restores the full list before rows are found by name; otherwise names() and the
        // adapter positions would refer to the filtered rows.
        search.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        // Check Browser (its box) and Mail (its row), uncheck this app, save.
        row(list, "Browser").findViewById(R.id.cbSelected).performClick();
        // Clicking the row, not its box, must toggle the check as well.
        row(list, "Mail").performClick();
        row(list, app.getString(R.string.app_name)).findViewById(R.id.cbSelected).performClick();
        screen.findViewById(R.id.save).performClick();
        SharedPreferences prefs = app.getSharedPreferences("preference_setting", 0);
        // key_vpn_filter holds the checked packages, parsed with Gson into FilteredApps and
        // compared as a set, so their order does not matter.
        assertEquals(new HashSet<>(Arrays.asList("org.example.browser", "org.example.mail")),
                new Gson().fromJson(prefs.getString("key_vpn_filter", ""), FilteredApps.class).getApps());
        // key_vpn_filter_ss holds the unchecked packages in list order, Maps before this app,
        // joined by a newline with no trailing one.
        assertEquals("org.example.maps\n" + app.getPackageName(), prefs.getString("key_vpn_filter_ss", ""));
        // Saving clears key_package_off; the default of true makes a missing key fail the check.
        assertFalse(prefs.getBoolean("key_package_off", true));

        // Back, then reopened from the drawer: the saved choice; select all checks every app.
        screen.findViewById(R.id.ibBack).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen = open(activity);
        list = screen.findViewById(R.id.rv);
        // The reopened list puts the saved checked apps, Browser and Mail, first, followed by the
        // unchecked Maps and this app.
        assertEquals(Arrays.asList(true, true, false, false), checks(list));
        // Leaving the app and coming back shows the same rows.
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Browser", "Mail", "Maps", app.getString(R.string.app_name)), names(list));
        screen.findViewById(R.id.cbSelectAll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Select-all checks the unchecked Maps and this app as well, leaving four true values.
        assertEquals(Arrays.asList(true, true, true, true), checks(list));
    }

    /**
     * Builds the least PackageInfo the screen reads: the label comes from nonLocalizedLabel, so no
     * resources are needed, and requestedPermissions alone decides whether the app counts as using
     * the network.
     */
    static void install(String name, String label, boolean internet) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.uid = 10100; // an app's own uid: the screen leaves out uid 0
        info.requestedPermissions = internet ? new String[] {"android.permission.INTERNET"} : new String[0];
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Taps the drawer entry and idles so the fragment transaction commits, then returns the view
     * of whatever fragment now fills containerView.
     */
    static View open(NavigationActivity activity) {
        NavigationView nav = activity.findViewById(R.id.navView);
        nav.getMenu().performIdentifierAction(R.id.nav_app_filter, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.containerView).requireView();
    }

    static View row(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static View row(RecyclerView rv, String name) {
        // The name must be in the current list; indexOf gives -1 otherwise, and no view holder
        // exists for -1.
        return row(rv, names(rv).indexOf(name));
    }

    static List<String> names(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        // The count is read from the adapter, but the rows come from the laid-out view holders, so
        // every row must be on screen.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(rv, i).findViewById(R.id.tvName)).getText().toString());
        }
        return names;
    }

    static List<Boolean> checks(RecyclerView rv) {
        List<Boolean> checks = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            checks.add(((CheckBox) row(rv, i).findViewById(R.id.cbSelected)).isChecked());
        }
        return checks;
    }
}
