/*
 * Checks the Application the manifest starts. The first test reads the notification channels, the
 * copied ACL asset and the RxJava error handler. It then calls onCreate again to see that the
 * asset copy is skipped while the stored update time matches, and redone once that time is
 * removed. The second test checks that a screen holds the very store and repository instances the
 * app component provides.
 */
package com.example.tap2free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;

import app.ads.AppComponent;
import app.background.DispatchingCallback;

import com.example.tap2free.feature.country.CountryActivity;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 3: the manifest's Application starts and hands its objects to the screens. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void onCreateSetsUpChannelsAclAssetsAndErrorHandler() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        // App.instance must be the running application, which DataTest also reads the component
        // from.
        assertSame(app, App.instance);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertEquals(NotificationManager.IMPORTANCE_MIN, manager.getNotificationChannel(app.getString(2131951728)).getImportance());
        assertEquals(NotificationManager.IMPORTANCE_LOW, manager.getNotificationChannel(app.getString(2131951729)).getImportance());

        Context storage = app.createDeviceProtectedStorageContext();
        File acl = new File(storage.getNoBackupFilesDir(), "bypass-lan.acl");
        // The copy in no-backup storage must match the source asset exactly, compared as strings.
        assertEquals(new String(Files.readAllBytes(new File("src/main/assets/acl/bypass-lan.acl").toPath())),
                new String(Files.readAllBytes(acl.toPath())));
        // The stored update time now matches the package's: a second start copies nothing.
        assertTrue(acl.delete());
        // Clearing the handler first proves the second onCreate installs it again.
        RxJavaPlugins.setErrorHandler(null);
        app.onCreate();
        // The deleted file staying absent shows the second start copied nothing.
        assertFalse(acl.exists());
        assertTrue(RxJavaPlugins.getErrorHandler() instanceof DispatchingCallback);
        // A network error that no stream could deliver any more is dropped, not sent to the thread's handler.
        List<Throwable> uncaught = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        // Swaps in a handler that only records errors and restores the old one right after, so
        // later code on this thread is unaffected.
        Thread.currentThread().setUncaughtExceptionHandler((thread, error) -> uncaught.add(error));
        RxJavaPlugins.onError(new IOException("connection reset"));
        Thread.currentThread().setUncaughtExceptionHandler(handler);
        // An empty list means the IOException never reached the thread's handler.
        assertEquals(List.of(), uncaught);
        // A stored time that differs (the app was updated) copies the assets again.
        storage.getSharedPreferences("public_store", 0).edit().remove("assetUpdateTime").commit();
        app.onCreate();
        // The file is back, so the copy ran again.
        assertTrue(acl.exists());
    }

    @Test
    public void activityGetsTheComponentsObjects() {
        AppComponent component = (AppComponent) ((App) RuntimeEnvironment.getApplication()).generatedComponent();
        CountryActivity activity = Robolectric.buildActivity(CountryActivity.class).setup().get();
        // assertSame passes only when the providers hand out the same instances the screen was
        // given, not equal copies.
        assertSame(component.settingsStoreProvider.get(), activity.preferences);
        assertSame(component.appStatusStoreProvider.get(), activity.appPreferences);
        assertSame(component.configRepositoryProvider.get(), activity.serverRepository);
        assertNotNull(activity.serverRepository.api);
        // The status store is "servers_preference": the screen marks the first start done there.
        assertFalse(activity.getSharedPreferences("servers_preference", 0).getBoolean("key_first_start", true));
    }
}
