/*
 * Robolectric test of the offer a free user sees after picking a PRO server in the server list. It
 * runs from the splash into the dashboard, opens the list, then reopens the offer for each button
 * and checks where each one leads by the fragment left on top. The ad limit is written straight
 * into the servers_preference file to hide and then restore the later button. The helpers all act
 * on the field nav, so they work only after the test has set it.
 */
package offer;

import static com.example.tap2free.AppRun.await;
import static com.example.tap2free.AppRun.openServerList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.tap2free.AppRun;
import com.example.tap2free.Host;
import com.example.tap2free.R;
import com.example.tap2free.feature.dashboard.DashboardFragment;
import com.example.tap2free.feature.navigation.NavigationActivity;
import com.example.tap2free.feature.removead.RemoveAdFragment;
import com.example.tap2free.feature.serverlist.ServerListFragment;
import com.example.tap2free.feature.splash.SplashActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVpnService;

/** Issue 9, J15: the PRO-server offer a free user gets on picking a PRO server from the list. */
@RunWith(RobolectricTestRunner.class)
public class OfferFragmentTest {
    NavigationActivity nav;

    @Test
    public void offerButtonsDoWhatTheySay() throws Exception {
        Application app = Host.start();
        ShadowVpnService.setPrepareResult(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        nav = Robolectric.buildActivity(NavigationActivity.class, Host.runUntilNextActivity(splash, 10000)).setup().get();
        openServerList(nav);
        click("Singapore");
        openOffer();
        assertEquals(app.getString(R.string.premium_price, "2.99 USD"), ((TextView) nav.findViewById(R.id.price_text)).getText().toString());

        nav.findViewById(R.id.website_view).performClick();
        Intent website = shadowOf(nav).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, website.getAction());
        assertEquals(app.getString(R.string.premium_website_url), website.getDataString());

        nav.findViewById(R.id.remove_ad_view).performClick();
        run(200);
        // top() is the last fragment the manager lists, taken here as the one showing.
        assertTrue(top() instanceof RemoveAdFragment);
        nav.findViewById(R.id.btnBack).performClick();
        run(200);
        assertTrue(top() instanceof ServerListFragment);

        openOffer();
        nav.findViewById(R.id.cancel_button).performClick();
        run(200);
        assertTrue(top() instanceof ServerListFragment);
        openOffer();
        nav.findViewById(R.id.confirm_button).performClick();
        run(200);
        assertTrue(top() instanceof ServerListFragment);

        // Three ads watched today: the offer no longer offers one; a day later it does again.
        SharedPreferences status = app.getSharedPreferences("servers_preference", 0);
        // Three ads with a timestamp of now reach the limit, so the later button is gone.
        status.edit().putInt("key_times_pro_ads_watched", 3).putLong("key_last_pro_ads_watched", System.currentTimeMillis()).commit();
        openOffer();
        assertEquals(View.GONE, nav.findViewById(R.id.later_button).getVisibility());
        nav.findViewById(R.id.cancel_button).performClick();
        run(200);
        // Moving the timestamp back 2 * 86400000 ms, two days, with the count still 3, brings the
        // button back, so the limit counts only recent ads.
        status.edit().putLong("key_last_pro_ads_watched", System.currentTimeMillis() - 2 * 86400000L).commit();
        openOffer();
        assertEquals(View.VISIBLE, nav.findViewById(R.id.later_button).getVisibility());

        // Watching the ad counts it for today, closes the offer and connects to the PRO server.
        nav.findViewById(R.id.later_button).performClick();
        TextView vpnStatus = nav.findViewById(R.id.tvStatus);
        await(nav, () -> vpnStatus.getText().toString().equals(app.getString(R.string.status_connected)));
        // The count is 1, not 4, so an ad watched after an old timestamp starts the count over.
        assertEquals(1, status.getInt("key_times_pro_ads_watched", 0));
        assertTrue(top() instanceof ServerListFragment);
        // The dashboard is still in the manager under this tag while the list is on top, and its
        // presenter holds the server it connected to.
        DashboardFragment dashboard = (DashboardFragment) nav.getSupportFragmentManager().findFragmentByTag("DashboardFragment");
        assertEquals("Singapore 2", dashboard.presenter.selectedServer.getName());
        assertEquals(app.getString(R.string.status_connected), vpnStatus.getText().toString());
    }

    void openOffer() throws Exception {
        click("Singapore 2");
        run(200);
        assertTrue(top() instanceof OfferFragment);
    }

    /**
     * Throws if the manager holds no fragments; the last entry is taken as the one on top.
     */
    Fragment top() {
        List<Fragment> fragments = nav.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    /** Clicks the clickable row holding the given text in the laid-out list. */
    void click(String text) {
        View list = nav.findViewById(R.id.rv);
        // Measuring and laying out the list in a 1000 by 2000 px frame makes its rows exist as
        // views before they are searched.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View row = find(list, text);
        // The matched text view itself may have no listener, so the search climbs parents to the
        // first clickable ancestor; a text not found leaves row null and fails here.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    /**
     * Depth-first search in child order that returns the first TextView whose whole text matches,
     * so "Singapore" never matches a "Singapore 2" row; null when none does.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        // The instanceof test in the condition makes plain views skip the loop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    void run(long millis) throws Exception {
        AppRun.run(nav, millis);
    }
}
