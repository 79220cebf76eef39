/*
 * Counts ad shows by the "<kind> shown" messages logged under the Ads tag. Each helper clears the
 * log, drives the app through AppRun and Host, then counts matching lines. The tests move the
 * install time and the last-ad time in the servers_preference store to open or close the windows
 * in which an ad may show.
 */
package app.ads;

import static com.example.tap2free.AppRun.run;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import com.example.tap2free.AppRun;
import com.example.tap2free.Host;
import com.example.tap2free.R;
import com.example.tap2free.feature.navigation.NavigationActivity;
import com.example.tap2free.feature.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Issue 8, J12/J24: the interstitial on opening the server list and the splash's app-open ad, as the served ad settings allow. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * One day in milliseconds, used to backdate the install time by two days.
     */
    static final long DAY = 86400000L;

    @Test
    public void serverListShowsInterstitialOnlyWhenSettingsAndTimeAllow() throws Exception {
        Application app = Host.start();
        SharedPreferences status = app.getSharedPreferences("servers_preference", 0);
        // Installed two days ago: the served connect_ads_day (1) has passed.
        status.edit().putLong("key_first_launch", System.currentTimeMillis() - 2 * DAY).commit();
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        assertEquals(1, openServerList(nav));
        // Keeps the time written by the first show so the refused second show can be proven to
        // leave it untouched.
        long shownAt = status.getLong("KEY_LAST_ADS_TIME_MILLIS", 0);
        // Within the served ads_p (60 s) of the last ad: none.
        assertEquals(0, openServerList(nav));
        assertEquals(shownAt, status.getLong("KEY_LAST_ADS_TIME_MILLIS", 0));
        // 61 000 ms ago is just past the 60 s gap, so the next open shows an ad again.
        status.edit().putLong("KEY_LAST_ADS_TIME_MILLIS", System.currentTimeMillis() - 61000).commit();
        assertEquals(1, openServerList(nav));
        // Installed today: none.
        status.edit().putLong("KEY_LAST_ADS_TIME_MILLIS", 0).putLong("key_first_launch", System.currentTimeMillis()).commit();
        assertEquals(0, openServerList(nav));
    }

    @Test
    public void splashShowsAppOpenAdFromTheDaySettingsSay() throws Exception {
        Application app = Host.start();
        // A fresh install gets no app-open ad from the splash; after backdating the install two
        // days, the next splash run shows one.
        assertEquals(0, adsShownBySplash("AppOpenAd"));
        app.getSharedPreferences("servers_preference", 0).edit().putLong("key_first_launch", System.currentTimeMillis() - 2 * DAY).commit();
        assertEquals(1, adsShownBySplash("AppOpenAd"));
    }

    /** Opens the server list from the dashboard, goes back, and returns how many interstitials showed. */
    static int openServerList(NavigationActivity nav) throws Exception {
        // Clearing first means only this round's log lines are counted.
        ShadowLog.clear();
        AppRun.openServerList(nav);
        nav.findViewById(R.id.ib_back).performClick();
        // Gives the app 300 ms to show the interstitial after the list is left.
        run(nav, 300);
        return adsShown("InterstitialAd");
    }

    /** Runs the splash until it opens the navigation and returns how many ads of the kind showed. */
    static int adsShownBySplash(String kind) throws Exception {
        ShadowLog.clear();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = Host.runUntilNextActivity(splash, 10000);
        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
        run(splash, 300);
        return adsShown(kind);
    }

    static int adsShown(String kind) {
        // Counts exact message matches only, so other lines under the Ads tag do not add to the
        // total.
        return (int) ShadowLog.getLogsForTag("Ads").stream().filter(log -> log.msg.equals(kind + " shown")).count();
    }
}
