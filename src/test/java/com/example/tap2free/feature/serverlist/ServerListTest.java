package com.example.tap2free.feature.serverlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.tap2free.Host;
import com.example.tap2free.R;
import com.example.tap2free.feature.navigation.NavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Issue 7, J11-J14: the server list opened from the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class ServerListTest {

    @Test
    public void explore() throws Exception {
        Application app = Host.start();
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        Host.runUntilNextActivity(nav, 3000);
        com.example.tap2free.feature.dashboard.DashboardFragment d = (com.example.tap2free.feature.dashboard.DashboardFragment) nav.getSupportFragmentManager().findFragmentByTag("DashboardFragment");
        System.out.println("servers=" + d.presenter.servers);
        nav.findViewById(R.id.btnSelect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ServerListFragment list = (ServerListFragment) nav.getSupportFragmentManager().findFragmentByTag("ServerListFragment");
        System.out.println("list=" + list);
        dump(nav.getWindow().getDecorView(), "");
    }

    static void dump(View v, String in) {
        if (!v.isShown()) return;
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println(in + v.getClass().getSimpleName() + " " + id + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), in + " ");
    }
}
