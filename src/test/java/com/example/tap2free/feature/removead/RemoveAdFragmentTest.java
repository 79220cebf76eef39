/*
 * Exercises the remove-ads purchase screen, reached from NavigationActivity's drawer or its
 * reset-message tile. The first test reads the price texts the screen fills from the billing
 * client. It also checks that picking a plan without a reported purchase changes nothing. The
 * second reports a purchase through BillingClient.reportPurchaseForTest, expects "pro" to be
 * stored and a restart at SplashActivity, then follows splash into a new NavigationActivity. There
 * it checks that nothing is logged under "Ads" and that another purchase attempt is refused with a
 * toast.
 */
package com.example.tap2free.feature.removead;

import static com.example.tap2free.AppRun.await;
import static com.example.tap2free.AppRun.openServerList;
import static com.example.tap2free.AppRun.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.example.tap2free.Host;
import com.example.tap2free.R;
import com.example.tap2free.feature.navigation.NavigationActivity;
import com.example.tap2free.feature.splash.SplashActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Issue 9, J16: the purchase screen on the billing stand-in, which answers unpaid unless a test reports a purchase. */
@RunWith(RobolectricTestRunner.class)
public class RemoveAdFragmentTest {

    @Test
    public void drawerItemShowsPricesAndTileFlowLeavesUserFree() throws Exception {
        Application app = Host.start();
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        openFromDrawer(nav);
        assertEquals(app.getString(R.string.remove_ad_pkg_text_3, 2), text(nav, R.id.tvPrivateServers));
        assertEquals(app.getString(R.string.remove_ad_pkg_text_2, "2.99 USD"), text(nav, R.id.tvOneMonthPrice2));
        assertEquals("11.94 USD", text(nav, R.id.tvSixMonthPrice));
        // The expected 1.99 per month equals the six-month 11.94 divided by 6.
        assertEquals("(1.99 USD" + app.getString(R.string.per_month) + ")", text(nav, R.id.tvMonthPriceText));
        assertEquals("3.99 USD", text(nav, R.id.tvOneMonthPrice));

        nav.findViewById(R.id.view6Months).performClick();
        // With no purchase reported, the six-month click starts no activity within the 1000 run
        // and leaves key_subscription_status empty.
        assertNull(run(nav, 1000));
        assertEquals("", app.getSharedPreferences("servers_preference", 0).getString("key_subscription_status", ""));

        nav.findViewById(R.id.tvHowToUnsubscribe).performClick();
        // Idling lets the click's queued activity start happen before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent unsubscribe = shadowOf(nav).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, unsubscribe.getAction());
        assertEquals(app.getString(R.string.unsubscribe_link), unsubscribe.getDataString());
    }

    @Test
    public void reportedPurchaseIsStoredAsProAndRestartsAtSplashWithoutAds() throws Exception {
        Application app = Host.start();
        // Installed two days ago: a free user would now get the app-open ad and the list's interstitial.
        app.getSharedPreferences("servers_preference", 0).edit().putLong("key_first_launch", System.currentTimeMillis() - 2 * 86400000L).commit();
        NavigationActivity free = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        run(free, 300);
        free.findViewById(R.id.tvResetMessage).performClick();
        // The tile opens the purchase screen. Waiting for a non-empty one-month price ensures the
        // products are shown before the purchase is reported.
        await(free, () -> free.findViewById(R.id.tvOneMonthPrice) != null && text(free, R.id.tvOneMonthPrice).length() > 0);
        BillingClient.reportPurchaseForTest(app.getString(R.string.one_month_product_id));
        Intent restart = Host.runUntilNextActivity(free, 10000);
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // The flag is tested by masking because the restart intent may carry other flags as well.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals("pro", app.getSharedPreferences("servers_preference", 0).getString("key_subscription_status", ""));

        // Clearing the log leaves the "Ads" check below with only what the restarted pro session
        // logs, not the free session before it.
        ShadowLog.clear();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, restart).setup().get();
        // Splash's outgoing intent is handed to NavigationActivity, so the screen starts as it
        // would after a real restart.
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class, Host.runUntilNextActivity(splash, 10000)).setup().get();
        openServerList(nav);
        run(nav, 300);
        // The server list is where a free user installed two days ago would get the interstitial,
        // so an empty "Ads" log here shows pro status suppresses it.
        assertTrue(ShadowLog.getLogsForTag("Ads").isEmpty());

        openFromDrawer(nav);
        nav.findViewById(R.id.view1Month).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.already_subscribed), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Waits until the one-month price has text and the private-servers line has moved off
     * remove_ads_subtitle, so both billing-dependent texts are filled.
     */
    static void openFromDrawer(NavigationActivity nav) throws Exception {
        ((NavigationView) nav.findViewById(R.id.navView)).getMenu().performIdentifierAction(R.id.nav_remove_ads, 0);
        await(nav, () -> nav.findViewById(R.id.tvOneMonthPrice) != null && text(nav, R.id.tvOneMonthPrice).length() > 0 && !text(nav, R.id.tvPrivateServers).equals(nav.getString(R.string.remove_ads_subtitle)));
    }

    /**
     * Casts and reads without checks, so callers wait first where the view may not exist yet, as
     * openFromDrawer's wait does.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
