package com.example.tap2free.feature.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.tap2free.Host;
import com.example.tap2free.R;
import com.example.tap2free.feature.navigation.NavigationActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Issue 5, J1-J2: the splash's start-up, its launcher shortcuts and the no-internet dialog. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void shortcutActionTravelsToNavigation() throws Exception {
        Application app = Host.start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent("fast", null, app, SplashActivity.class)).setup().get();
        List<ShortcutInfo> shortcuts = app.getSystemService(ShortcutManager.class).getDynamicShortcuts();
        assertEquals(1, shortcuts.size());
        assertEquals("fast", shortcuts.get(0).getIntent().getAction());
        Intent next = Host.runUntilNextActivity(splash, 10000);
        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("fast", next.getStringExtra("action"));
        assertEquals("72%", ((TextView) splash.findViewById(R.id.progressText)).getText().toString());
    }

    @Test
    public void deadServerOffersSettingsOrCancel() throws Exception {
        Application app = Host.start();
        app.getSharedPreferences("servers_preference", 0).edit().putString("key_last_url", "https://127.0.0.1:1/api/").commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Host.runUntilNextActivity(splash, 3000);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(app.getString(R.string.settings), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals(app.getString(R.string.cancelled), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }
}
