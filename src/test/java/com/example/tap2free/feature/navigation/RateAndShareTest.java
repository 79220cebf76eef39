/*
 * Drives NavigationActivity's drawer items, its share and IP-check buttons, and the prompts that
 * follow a VPN connect. Before every test, launch builds a fresh activity and waits until the
 * dashboard shows a selected server name, so servers have loaded. The prompt test writes
 * key_last_rate_us_counter in preference_setting before each connect. It reads which dialog is
 * latest and whether the dashboard created a review client. connect, awaitStatus and reconnectFrom
 * press the connect and disconnect buttons, then wait for the status text to match.
 */
package com.example.tap2free.feature.navigation;

import static com.example.tap2free.AppRun.await;
import static com.example.tap2free.AppRun.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.example.tap2free.Host;
import com.example.tap2free.R;
import com.example.tap2free.feature.dashboard.DashboardFragment;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVpnService;

/** Issue 10, J18/J19/J23: support dialog, rate-us and review prompts on connect, share, feedback, IP check, update check. */
@RunWith(RobolectricTestRunner.class)
public class RateAndShareTest {
    /**
     * Both fields are set anew by launch before every test.
     */
    Application app;
    NavigationActivity nav;

    @Before
    public void launch() throws Exception {
        app = Host.start();
        nav = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        TextView server = nav.findViewById(R.id.tvSelectedServerName);
        // A non-empty server name means servers are loaded before any test taps connect or reads
        // dialogs.
        await(nav, () -> server.getText().length() > 0);
    }

    @Test
    public void supportItemOpensDialogWhoseButtonRatesOnStore() throws Exception {
        ((NavigationView) nav.findViewById(R.id.navView)).getMenu().performIdentifierAction(R.id.nav_support_us, 0);
        SupportUsDialog dialog = (SupportUsDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnRateOnGooglePlay).performClick();
        // Idling lets the dismissal and the store-page start queued by the click run. The started
        // intent is read from the application's shadow, not the activity's.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void tenthConnectOpensSupportDialogAndTwentyFirstAsksForReview() throws Exception {
        // A null prepare result makes VpnService.prepare report that no consent is needed, so
        // connecting goes ahead without a permission screen.
        ShadowVpnService.setPrepareResult(null);
        SharedPreferences settings = app.getSharedPreferences("preference_setting", 0);
        DashboardFragment dashboard = (DashboardFragment) nav.getSupportFragmentManager().findFragmentByTag("DashboardFragment");
        // Starting the counter at 9 makes the next connect the tenth, which opens the support
        // dialog. reviewClient stays null, so no review was requested on that connect.
        settings.edit().putLong("key_last_rate_us_counter", 9).commit();
        connect();
        Dialog support = ShadowDialog.getLatestDialog();
        assertTrue(support instanceof SupportUsDialog);
        assertNull(dashboard.reviewClient);

        // From 20 the connect is the twenty-first, which requests a review rather than opening a
        // new dialog, so the latest dialog is still the support one.
        reconnectFrom(settings, 20);
        // The review manager was asked; with no Play Store its task fails and the app goes on, connected.
        assertNotNull(dashboard.reviewClient);
        assertSame(support, ShadowDialog.getLatestDialog());
        assertEquals(app.getString(R.string.status_connected), ((TextView) nav.findViewById(R.id.tvStatus)).getText().toString());

        // With key_show_rate_us_screen false, a connect from 29 opens no new dialog either.
        settings.edit().putBoolean("key_show_rate_us_screen", false).commit();
        reconnectFrom(settings, 29);
        assertSame(support, ShadowDialog.getLatestDialog());
    }

    @Test
    public void shareFeedbackAndIpCheckFireTheirIntents() throws Exception {
        // The update check ran at start: with no Play Store it shows nothing.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(nav).getNextStartedActivity());

        nav.findViewById(R.id.btnShare).performClick();
        Intent share = shadowOf(nav).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(app.getString(R.string.share_text), share.getStringExtra(Intent.EXTRA_TEXT));

        ((NavigationView) nav.findViewById(R.id.navView)).getMenu().performIdentifierAction(R.id.nav_feedback, 0);
        // Feedback wraps the mail intent in EXTRA_INTENT of the intent it starts, so it is
        // unwrapped before its action, scheme and address are checked.
        Intent mail = shadowOf(nav).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getScheme());
        assertEquals(app.getString(R.string.feedback_email), mail.getData().getSchemeSpecificPart());
        assertEquals("VPN Unblock feedback. Version 1.113", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // A phone with a browser: IP check opens the page.
        Intent ipPage = new Intent(Intent.ACTION_VIEW, Uri.parse("https://chkip.info/"));
        // The ResolveInfo is registered for this exact intent, action and data, so only the page
        // the IP check opens resolves to it.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(ipPage, browser);
        nav.findViewById(R.id.btnCheckIp).performClick();
        assertEquals(ipPage.getDataString(), shadowOf(nav).getNextStartedActivity().getDataString());
    }

    /**
     * Waits for the connected status, then runs 300 more so work queued after the status change
     * can run before callers inspect dialogs or the counter.
     */
    void connect() throws Exception {
        nav.findViewById(R.id.flConnect).performClick();
        awaitStatus(R.string.status_connected);
        run(nav, 300);
    }

    void awaitStatus(int text) throws Exception {
        TextView status = nav.findViewById(R.id.tvStatus);
        await(nav, () -> status.getText().toString().equals(app.getString(text)));
        // The assert after the wait turns a timed-out wait into a failure that shows the actual
        // status text.
        assertEquals(app.getString(text), status.getText().toString());
    }

    void reconnectFrom(SharedPreferences settings, long counter) throws Exception {
        // Disconnects and idles first, so the previous session is fully over before the counter is
        // rewritten. The final assert checks that this connect added exactly one.
        nav.findViewById(R.id.flDisconnect).performClick();
        awaitStatus(R.string.status_not_connected);
        shadowOf(Looper.getMainLooper()).idle();
        settings.edit().putLong("key_last_rate_us_counter", counter).commit();
        connect();
        assertEquals(counter + 1, settings.getLong("key_last_rate_us_counter", 0));
    }
}
