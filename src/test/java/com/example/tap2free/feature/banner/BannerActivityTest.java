/*
 * Checks two decisions NavigationActivity makes from stored ad settings: whether to open
 * BannerActivity, and whether to show a forced-update dialog. launch simulates a fresh start and
 * returns whatever activity intent that start fires. The banner test shifts the stored
 * first-launch time so the try-PRO day arrives, then drives the banner's buttons. The update test
 * writes ad settings with a raised min_version and a current key_last_update into
 * preference_setting before starting the screen.
 */
package com.example.tap2free.feature.banner;

import static com.example.tap2free.AppRun.await;
import static com.example.tap2free.AppRun.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.tap2free.App;
import com.example.tap2free.Host;
import com.example.tap2free.R;
import com.example.tap2free.feature.navigation.NavigationActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Issue 9, J17: the try-PRO banner on the day the ad settings name, and the forced-update dialog. */
@RunWith(RobolectricTestRunner.class)
public class BannerActivityTest {

    @Test
    public void bannerOpensOnTryProDayOncePerDay() throws Exception {
        Application app = Host.start();
        SharedPreferences settings = app.getSharedPreferences("preference_setting", 0);
        // First day (the served day_try_pro is 2): no banner.
        assertNull(launch());
        // Moving key_first_launch_2 back 86400000 ms (one day) makes today the second day, the
        // served day_try_pro, so this launch opens the banner. The next launch returns null,
        // showing it appears only once that day.
        settings.edit().putLong("key_first_launch_2", System.currentTimeMillis() - 86400000L).commit();
        Intent banner = launch();
        assertEquals(BannerActivity.class.getName(), banner.getComponent().getClassName());
        assertNull(launch());

        BannerActivity activity = Robolectric.buildActivity(BannerActivity.class, banner).setup().get();
        TextView title = activity.findViewById(R.id.tvBannerTitle);
        TextView message = activity.findViewById(R.id.tvBannerMessage);
        String emptyTitle = title.getText().toString();
        String emptyMessage = message.getText().toString();
        // The title and message change after setup, so the initial texts are recorded and the test
        // waits until both differ before comparing.
        await(activity, () -> !title.getText().toString().equals(emptyTitle) && !message.getText().toString().equals(emptyMessage));
        assertEquals(app.getString(R.string.ratings, 2), title.getText().toString());
        assertEquals(app.getString(R.string.try_pro_message, "2.99 USD"), message.getText().toString());
        activity.findViewById(R.id.btnBannerBuy).performClick();
        // With no purchase reported, Buy starts no activity within the 500 run and leaves
        // key_subscription_status empty.
        assertNull(run(activity, 500));
        assertEquals("", app.getSharedPreferences("servers_preference", 0).getString("key_subscription_status", ""));
        activity.findViewById(R.id.tvPrivacyPolicy).performClick();
        assertEquals(app.getString(R.string.privacy_policy_link), shadowOf(activity).getNextStartedActivity().getDataString());
        // Privacy policy opens its link but leaves the banner open; only Close finishes it.
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.btnBannerClose).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void updateDialogWhenMinVersionAboveApp() throws Exception {
        Application app = Host.start();
        // Ad settings stored a moment ago, as the splash stores the served ones, but asking for version 2.0.
        JsonObject adSettings = JsonParser.parseReader(new FileReader("stubs/apiserver/data/settings.json")).getAsJsonObject().getAsJsonObject("default");
        // Raising min_version to 2.0 puts the required version above the app's own, which is what
        // triggers the update-required dialog.
        adSettings.addProperty("min_version", 2.0);
        app.getSharedPreferences("preference_setting", 0).edit().putString("key_ad_setting", adSettings.toString())
                .putLong("key_last_update", System.currentTimeMillis()).commit();
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        await(nav, () -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.update_required), ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The negative button is the one that leads to the store page. The looper is idled so its
        // click work runs before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), shadowOf(nav).getNextStartedActivity().getDataString());
    }

    /** Starts the app's host screen as a new process would (the banner flag set) and returns the banner it opens once its ad settings are handled, if any. */
    static Intent launch() throws Exception {
        // Set on every launch, as the doc comment's banner flag, because each call acts as a new
        // start.
        App.debugEnabled = true;
        SharedPreferences settings = RuntimeEnvironment.getApplication().getSharedPreferences("preference_setting", 0);
        // start is taken before building, so the wait below ends only once this launch has written
        // key_last_update, not an earlier one.
        long start = System.currentTimeMillis();
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        Intent banner = await(nav, () -> settings.getLong("key_last_update", 0) >= start);
        // A further 500 run catches a banner started after the settings were stored. Its intent
        // wins; otherwise the one seen during the wait is returned.
        Intent later = run(nav, 500);
        // Finishing the screen keeps the three launches in the banner test from stacking up.
        nav.finish();
        return later != null ? later : banner;
    }
}
