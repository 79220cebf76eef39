/*
 * Sets up the whole process when Android creates the application. onCreate runs these steps in
 * order: crash-report collection, a per-process WebView directory, the proxy core, migration of
 * user rules, a refresh of the bundled ACL assets, the RxJava error handler, a background thread
 * and the notification channels. The static fields hold state that other classes read and write:
 * ad objects and their callbacks, the chosen servers and status flags. loadInterstitialAd reads
 * instance, which onCreate sets, so it only works once onCreate has started. Any throwable thrown
 * during startup is rethrown unchecked, so a failed step stops the launch instead of leaving the
 * process half set up.
 */
package com.example.tap2free;

import crashcore.CollectionSettings;

import crashcore.CrashCore;

import crashreport.CrashReporter;

import rules.RuleRegistry;

import acl.AclRules;

import logging.AppLogger;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.UserManager;
import android.webkit.WebView;

import app.base.BaseApplication;
import app.ads.FullScreenDismissCallback;
import app.ads.InterstitialLoadCallback;
import app.dashboard.presenter.AdCallback;
import kotlin.io.ByteStreamsKt;
import kotlin.io.ConstantsKt;
import app.util.ViewUtils;

import com.example.tap2free.data.pojo.Server;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.tasks.TaskCompletionSource;

import keyvalue.KeyValueStore;

import entries.KeyValueEntry;
import entries.KeyValueDao;

import notifications.ChannelCompat;

import core.CoreValueFactory;
import core.ProxyCore;

import setup.ProcessSetup;

import rulefiles.RuleFiles;

import kotlin.text.Charsets;

import storage.PreferenceStorage;

import boot.DirectBootHelper;

import app.background.DispatchingCallback;

import app.vpn.util.DeviceUtils;

import app.glue.SplashRunnable;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

import bootstrap.AppInitializer;
import kotlin.io.TextStreamsKt;

public class App extends BaseApplication {
    public static boolean debugEnabled = true;
    public static boolean adsLoaded = false;
    public static boolean backgroundMode = false;
    public static boolean ready = false;
    public static String monthlyPrice = "0";

    public static String versionName = "1.84";

    public static boolean firstLaunch = true;
    public static boolean settingsLoaded = false;

    public static boolean requestRetried = false;
    public static boolean networkAvailable = false;
    public static boolean startupEnabled = true;
    public static boolean analyticsEnabled = true;

    public static RewardedAd rewardedAd = null;
    public static RewardedAd rewardedAdSecondary = null;
    public static InterstitialAd interstitialAd = null;
    /**
     * Assigned at the start of onCreate. loadInterstitialAd uses it as its Context, so it is null
     * until then.
     */
    public static App instance = null;
    public static Server currentServer;
    public static Server fallbackServer;
    public static final FullScreenDismissCallback RELOAD_ON_DISMISS = new FullScreenDismissCallback(0);
    /**
     * The callback that loadInterstitialAd passes to InterstitialAd.load. It receives the loaded
     * ad or the load failure.
     */
    public static final InterstitialLoadCallback INTERSTITIAL_LOAD_CALLBACK = new InterstitialLoadCallback(0);
    public static final InterstitialLoadCallback SECONDARY_LOAD_CALLBACK = new InterstitialLoadCallback(1);

    public static AdCallback interstitialCallback;

    public static boolean interstitialLoading = false;
    public static int adRetryCount = 0;
    public static boolean rewardPending = false;
    public static boolean vpnConnected = false;

    /**
     * Builds a default request with no extras. Each call returns a new request.
     */
    public static AdRequest createAdRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        return builder.build();
    }

    /**
     * Finds this process's name by matching each running process's pid against myPid, and returns
     * null if none matches. onCreate compares the result with the package name to tell the main
     * process from secondary ones.
     */
    public static String getCurrentProcessName(App app) {
        for (ActivityManager.RunningAppProcessInfo next : ((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .getRunningAppProcesses()) {
            if (next.pid == android.os.Process.myPid()) {
                return next.processName;
            }
        }
        return null;
    }

    /**
     * The load is asynchronous and there is no return value. The outcome arrives through
     * INTERSTITIAL_LOAD_CALLBACK.
     */
    public static void loadInterstitialAd() {
        Context context = instance;
        String adUnitId = context.getString(R.string.admob_interstitial_id);

        InterstitialAd.load(context,
                adUnitId, createAdRequest(),
                INTERSTITIAL_LOAD_CALLBACK);
    }

    @Override
    public final void onCreate() {
        try {
            super.onCreate();
            // Set before anything else runs so that later static code that needs a Context, such
            // as loadInterstitialAd, finds one.
            instance = this;
            AppInitializer.initialize(this);

            // Turn on crash report collection and keep the stored setting in sync
            CrashCore crashCore = CrashReporter.getInstance().core;
            Boolean enabled = Boolean.TRUE;
            CollectionSettings collectionSettings = crashCore.collectionSettings;
            // The outer lock makes the override, the stored preference and the task state change
            // as one step.
            synchronized (collectionSettings) {
                // Marks the value as an explicit override rather than one read from the manifest.
                collectionSettings.fromManifest = false;
                collectionSettings.enabledOverride = enabled;
                SharedPreferences.Editor editor = collectionSettings.preferences.edit();
                editor.putBoolean("firebase_crashlytics_collection_enabled", true);
                editor.apply();
                // When collection counts as enabled, the completion task is resolved once, and
                // taskResolved prevents a second trySetResult. When it is disabled after being
                // resolved, a fresh unresolved source replaces the old one so that later waiters
                // wait again.
                synchronized (collectionSettings.lock) {
                    if (collectionSettings.isCollectionEnabled()) {
                        if (!collectionSettings.taskResolved) {
                            collectionSettings.completionSource.trySetResult(null);
                            collectionSettings.taskResolved = true;
                        }
                    } else if (collectionSettings.taskResolved) {
                        collectionSettings.completionSource = new TaskCompletionSource<>();
                        collectionSettings.taskResolved = false;
                    }
                }
            }
            versionName = "gnidnev.diordna.moc";

            // Secondary processes get their own WebView data directory
            try {
                // From Android P, WebView does not allow two processes to share one data
                // directory. A process whose name differs from the package name therefore gets its
                // own suffix.
                boolean greaterThanP = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
                boolean shouldWebViewDirBeIsolated = !getPackageName().equals(getCurrentProcessName(this));
                if (greaterThanP && shouldWebViewDirBeIsolated) {
                    WebView.setDataDirectorySuffix(getCurrentProcessName(this));
                }
            } catch (Exception e) {
                // A failure here is only reported, and startup carries on.
                AppLogger.report();
            }

            // These ProxyCore statics are set before ProcessSetup and the later ProxyCore calls
            // use them.
            ProxyCore.app = this;
            ProxyCore.openAppIntent = new CoreValueFactory(0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ProcessSetup.attach(ProxyCore.getDeviceStorage(), this);
                RuleRegistry registry = AclRules.registry;

                // Move user rules out of the no-backup directory
                File userRulesFile = new File(getNoBackupFilesDir(), "custom-rules-user" + ".acl");
                // Migration happens only while the old file can be read. Deleting the file after
                // the copy makes it a one-time move. If writeText throws, the delete is skipped,
                // so the old file stays for the next start.
                if (userRulesFile.canRead()) {
                    File targetFile = RuleFiles.fileFor("custom-rules-user");
                    Charset charset = Charsets.UTF_8;
                    InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(userRulesFile), charset);
                    String text;
                    try {
                        text = TextStreamsKt.readText(inputStreamReader);
                    } catch (Throwable readError) {
                        try {
                            throw readError;
                        } finally {
                            ViewUtils.closeFinally(inputStreamReader, readError);
                        }
                    }
                    // Closes the reader on the success path.
                    ViewUtils.closeFinally(inputStreamReader, null);
                    FilesKt.writeText(targetFile, text, Charsets.UTF_8);
                    userRulesFile.delete();
                }
            }

            // Turns on kotlinx.coroutines debug mode for the whole process.
            System.setProperty("kotlinx.coroutines.debug", "on");

            // The step runs only once the user has unlocked the device, which is when
            // credential-protected storage becomes readable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && PreferenceStorage.isAvailable()
                    && ((UserManager) ProxyCore.userManager.getValue()).isUserUnlocked()) {
                DirectBootHelper.INSTANCE.update();
            }

            // Copy the bundled ACL assets again when the app has been updated
            KeyValueStore store = PreferenceStorage.store;
            // Throws NullPointerException here if the store is missing, before dao is read.
            store.getClass();
            KeyValueDao dao = store.dao;
            KeyValueEntry asset = dao.get("assetUpdateTime");

            Long assetUpdateTime = null;
            if (asset != null) {
                assetUpdateTime = asset.getLong();
            }

            // A missing entry becomes -1, which does not match a real install timestamp, so the
            // first start copies the assets.
            long cachedUpdateTime = assetUpdateTime != null ? assetUpdateTime.longValue() : -1L;
            long lastUpdateTime = ((PackageInfo) ProxyCore.packageInfo.getValue()).lastUpdateTime;

            // For example, with 1000 stored and 2000 reported after an app update, the assets are
            // copied and 2000 is saved. On the next start the two values are equal and the copy is
            // skipped.
            if (cachedUpdateTime != lastUpdateTime) {
                AssetManager assetManager = getAssets();
                try {
                    // Each file under the acl asset folder is written under the same name in the
                    // no-backup directory, replacing any earlier copy.
                    String[] assets = assetManager.list("acl");

                    for (String assetName : assets) {
                        InputStream inputStream = assetManager.open("acl/" + assetName);
                        try {
                            FileOutputStream outputStream = new FileOutputStream(new File(ProxyCore.getDeviceStorage().getNoBackupFilesDir(), assetName));
                            try {
                                ByteStreamsKt.copyTo(inputStream, outputStream, ConstantsKt.DEFAULT_BUFFER_SIZE);
                            } catch (Throwable copyError) {
                                try {
                                    throw copyError;
                                } finally {
                                    ViewUtils.closeFinally(outputStream, copyError);
                                }
                            }
                            ViewUtils.closeFinally(outputStream, null);
                        } catch (Throwable streamError) {
                            try {
                                throw streamError;
                            } finally {
                                ViewUtils.closeFinally(inputStream, streamError);
                            }
                        }
                        ViewUtils.closeFinally(inputStream, null);
                    }
                } catch (IOException e) {
                    AppLogger.logFailure();
                }

                // Stores the package timestamp as an 8-byte big-endian long with valueType 4, then
                // notifies listeners of the key.
                KeyValueStore updatedStore = PreferenceStorage.store;
                KeyValueEntry entry = new KeyValueEntry();
                entry.key = "assetUpdateTime";
                entry.valueType = 4;
                entry.value = ByteBuffer.allocate(8).putLong(lastUpdateTime).array();
                updatedStore.dao.put(entry);
                updatedStore.notifyChanged("assetUpdateTime");
            }

            ProxyCore.createServiceChannel();
            // Errors that RxJava cannot deliver go to this handler. Otherwise RxJava's default
            // passes them to the thread's uncaught-exception handler.
            RxJavaPlugins.setErrorHandler(new DispatchingCallback(25));

            // The background thread is not started on television devices.
            if (!DeviceUtils.isTelevision(this)) {
                new Thread(new SplashRunnable(24, this)).start();
            }

            // Notification channels exist only from API 26. Each channel is created, given its
            // description, configured through ChannelCompat, and then registered. Registering an
            // id that already exists only updates that channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                String channelId = getString(R.string.channel_background_id);
                NotificationChannel channel = ChannelCompat.newPrimaryChannel(channelId);
                String desc = getString(R.string.channel_background_description);
                channel.setDescription(desc);
                ChannelCompat.configurePrimary(channel);
                ChannelCompat.finishPrimary(channel);
                notificationManager.createNotificationChannel(channel);

                String busyChannelId = getString(R.string.channel_vpn_id);
                NotificationChannel busyChannel = ChannelCompat.newSecondaryChannel(busyChannelId);
                String busyDesc = getString(R.string.channel_vpn_description);
                busyChannel.setDescription(busyDesc);
                ChannelCompat.configureSecondary(busyChannel);
                ChannelCompat.finishSecondary(busyChannel);
                notificationManager.createNotificationChannel(busyChannel);
            }
        } catch (Throwable error) {
            // rethrowUnchecked always throws. The throw here just ends this path.
            throw rethrowUnchecked(error);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // The cast to T is unchecked and erased, so it never fails, and the original throwable
        // leaves unchanged whether it is checked or not.
        throw (T) th;
    }
}
