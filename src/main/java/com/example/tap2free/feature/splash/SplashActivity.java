/*
 * Runs the startup screen: it publishes launcher shortcuts and applies the saved night mode. Then
 * it either opens navigation at once when App.vpnConnected is set, or starts a billing connection,
 * a remote-config fetch and activation, and a settings load, all without waiting on each other.
 * Progress is counted in onStepComplete, and its third call tries to load an app-open ad and
 * leaves for country selection or navigation, forwarding the launch intent's action. The startup
 * load's observer lives in disposables and the billing connection in billingClient, and onDestroy
 * releases both.
 */
package com.example.tap2free.feature.splash;

import app.glue.LifecycleDispatcher;
import app.glue.InjectedActivity;
import app.glue.ShortcutHelper;
import app.glue.MultiCallback;
import app.glue.SplashCallback;
import app.glue.SplashRunnable;
import glue.DialogClickListener;
import app.glue.BillingSetupListener;
import app.glue.AdLoadCallback;

import com.google.firebase.concurrent.FirebaseExecutors;

import dialogs.AlertDialogBuilder;

import io.reactivex.Scheduler;
import io.reactivex.SingleSource;

import callables.FetchCallable;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatDelegate;

import app.reactive.single.SingleOperator;
import app.reactive.single.ConsumerObserver;

import ui.AlertParams;
import app.theme.ThemeManager;

import app.reactive.schedulers.SchedulerPool;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.internal.functions.ObjectHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.example.tap2free.App;
import com.example.tap2free.R;
import com.example.tap2free.data.pojo.AdSettings;
import com.example.tap2free.data.pojo.Status;
import com.example.tap2free.feature.country.CountryActivity;
import com.example.tap2free.feature.navigation.NavigationActivity;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.vpn.util.VpnCountry;
import app.vpn.util.DeviceUtils;
import app.ads.AppStatusStore;
import app.ads.SettingsStore;
import app.repository.ConfigRepository;

import io.reactivex.disposables.CompositeDisposable;

import logging.AppLogger;

import fetch.FetchTask;

import continuations.ResultContinuation;

import appcore.CoreApp;

import configfetch.ConfigCore;

import remoteconfig.RemoteConfig;
import remoteconfig.RemoteConfigSettings;
import remoteconfig.ConfigComponent;
import remoteconfig.ConfigActivator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends InjectedActivity implements PurchasesUpdatedListener {

    /**
     * May stay null if the layout lacks this view, which is why onCreate checks it before writing
     * the initial text.
     */
    public TextView progressText;
    /**
     * Final and created here, so it exists before runStartupTasks adds the startup observer to it.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public BillingClient billingClient;
    public Context context;
    /**
     * prefs and settings are read in onCreate, onStepComplete and loadAppOpenAd but never assigned
     * in this class, so both must be set before onCreate runs.
     */
    public AppStatusStore prefs;
    public SettingsStore settings;
    /**
     * Like prefs and settings, this must be set before onCreate, since runStartupTasks and
     * loadAppOpenAd use it without a null check.
     */
    public ConfigRepository dataSource;
    public RemoteConfig remoteConfig;

    /**
     * Only read in onCreate, where it shows as "0%" under the default locale.
     */
    public int progress = 0;
    /**
     * Incremented on each onStepComplete call; the leave-screen branch runs only when it equals
     * exactly 3, so a fourth call does not navigate again.
     */
    public int stepCount;
    public int pendingCount;

    /**
     * Bound to the main looper, so runnables posted from onStepComplete run on the UI thread
     * whichever thread the step finished on.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final int INITIAL_VALUE = 0;

    public SplashActivity() {
        super(0);
        injected = false;
        // ComponentActivity calls context-available listeners when the context is attached, ahead
        // of the body of onCreate.
        addOnContextAvailableListener(new LifecycleDispatcher(this, 0));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Draws edge to edge, as the other screens do.
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_splash_screen);
        progressText = findViewById(R.id.progressText);
        ProgressBar progressBar = findViewById(R.id.progressBar);
        if (progressText != null) {
            progressText.setText(String.format(Locale.getDefault(),
                    "%d%%", progress));
        }
        // Dynamic shortcuts need API 25 (N_MR1), so older devices publish none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
            // The action "fast" reaches the next screen as its "action" extra, because
            // launchNavigation and the country branch both copy getIntent().getAction().
            Intent intent = new Intent("fast", Uri.EMPTY, this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            ShortcutInfo shortcutFast = ShortcutHelper.newFirstShortcutBuilder(this)
                    .setShortLabel(getString(R.string.quick_connect))
                    .setLongLabel(getString(R.string.quick_connect))
                    .setIcon(Icon.createWithResource(this, R.drawable.ic_star_rate))
                    .setIntent(intent)
                    .build();
            ShortcutInfo shortcutLastConnected = null;
            // The second shortcut needs a saved server, key_ping_server false and
            // key_find_min_clients_server false. The latter defaults to true, so on a fresh
            // install with neither key stored only the quick-connect shortcut is published.
            if (settings.getServer() != null &&
                    !settings.prefs.getBoolean("key_ping_server", false) &&
                    !settings.prefs.getBoolean("key_find_min_clients_server", true)) {
                intent = new Intent("default", Uri.EMPTY, this, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                shortcutLastConnected = ShortcutHelper.newThirdShortcutBuilder(this)
                        .setShortLabel(getString(R.string.last_connected))
                        .setLongLabel(getString(R.string.last_connected))
                        .setIcon(Icon.createWithResource(this, R.drawable.ic_history))
                        .setIntent(intent)
                        .build();
            }
            // The list holds one or two shortcuts, and requireNonNull fails at once if a builder
            // returned null.
            if (shortcutLastConnected != null) {
                List<ShortcutInfo> shortcuts = new ArrayList<>(2);
                shortcuts.add(Objects.requireNonNull(shortcutFast));
                shortcuts.add(Objects.requireNonNull(shortcutLastConnected));
                ShortcutHelper.publishShortcuts(shortcutManager, Collections.unmodifiableList(shortcuts));
            } else {
                List<ShortcutInfo> shortcuts = new ArrayList<>(1);
                shortcuts.add(Objects.requireNonNull(shortcutFast));
                ShortcutHelper.publishShortcuts(shortcutManager, Collections.unmodifiableList(shortcuts));
            }
        }

        // apply the saved theme mode
        int themeMode = settings.prefs.getInt("key_theme", -1);
        // Stored 0 follows the system, 1 is light and 2 is dark. The missing-key default of -1,
        // or any other value, leaves the theme as it is.
        switch (themeMode) {
            case 0:
                ThemeManager.apply(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
            case 1:
                ThemeManager.apply(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case 2:
                ThemeManager.apply(AppCompatDelegate.MODE_NIGHT_YES);
                break;
        }

        // When App.vpnConnected is set, billing, the config fetch and the startup load are all skipped.
        if (App.vpnConnected) {
            // The shortcuts and theme above are still applied on this path, and billingClient
            // stays null.
            launchNavigation();
        } else {
            // The billing library requires enablePendingPurchases before build. The listener is
            // this activity, whose onPurchasesUpdated does nothing.
            billingClient = BillingClient.newBuilder(this)
                    .setListener(this)
                    .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                    .build();
            billingClient.startConnection(new BillingSetupListener(this));

            // set a 60 s fetch interval, then fetch and activate the remote config
            RemoteConfigSettings builder = new RemoteConfigSettings();
            long defaultInterval = ConfigCore.DEFAULT_INTERVAL;
            builder.minimumFetchInterval = 60L;
            // Only minimumFetchInterval is copied from builder, so settings carries 60 seconds and
            // its other fields keep their defaults.
            RemoteConfigSettings settings = new RemoteConfigSettings();
            settings.minimumFetchInterval = builder.minimumFetchInterval;
            CoreApp app = CoreApp.getInstance();
            app.checkNotDeleted();
            RemoteConfig config = ((ConfigComponent) app.components.get(ConfigComponent.class)).getDefault();
            remoteConfig = config;
            // Tasks.call submits the callable to the config executor and returns at once; nothing
            // below waits for it.
            Tasks.call(config.executor, new FetchCallable(1, config, settings));
            ConfigCore fetchHandler = remoteConfig.fetchHandler;
            // Read synchronously from the stored metadata, with ConfigCore.DEFAULT_INTERVAL when
            // no value is stored yet.
            long interval = fetchHandler.metadata.prefs.getLong("minimum_fetch_interval_in_seconds", defaultInterval);
            // Copied so that adding the fetch-type header leaves the handler's own customHeaders
            // map unchanged.
            HashMap<String, String> headers = new HashMap<>(fetchHandler.customHeaders);
            headers.put("X-Firebase-RC-Fetch-Type", "BASE/1");
            // The fetch runs on the handler's executor after the cached fetch result is available.
            // ResultContinuation uses the direct executor, so it runs on the thread that finished
            // the previous task. On cancellation the task library calls both the complete and the
            // canceled listener, so SplashCallback 3 and 4 both run.
            Task fetchTask = fetchHandler.fetchedCache.get()
                    .continueWithTask(fetchHandler.executor, new FetchTask(fetchHandler, interval, headers))
                    .onSuccessTask(FirebaseExecutors.directExecutor(), new ResultContinuation(24));
            // Activation runs only after a successful fetch. Neither listener is tied to this
            // activity's start and stop, so a fetch that ends while it is stopped still counts.
            fetchTask
                    .onSuccessTask(remoteConfig.executor, new ConfigActivator(remoteConfig))
                    .addOnCompleteListener(new SplashCallback(this, 3))
                    .addOnCanceledListener(new SplashCallback(this, 4));
            // Started right after the fetch is chained, so the settings load runs alongside
            // billing setup and the config fetch.
            runStartupTasks();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Disposing the composite also disposes the startup observer that runStartupTasks added.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        // The billing connection exists unless App.vpnConnected skipped it.
        if (billingClient != null) {
            billingClient.endConnection();
        }
    }

    /**
     * BillingClient.Builder needs a purchases listener, but updates are ignored here.
     */
    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
    }

    /**
     * Country mode loads the default country's settings and passes the result to MultiCallback
     * with that country, with errors going to SplashCallback 0. Otherwise ad settings are loaded,
     * with success going to SplashCallback 1 and errors to SplashCallback 2.
     */
    public final void runStartupTasks() {
        if (DeviceUtils.isCountryMode()) {
            VpnCountry defaultCountry = settings.getDefaultCountry();
            SingleSource source = dataSource.loadSettingsForRegion(defaultCountry);
            Scheduler io = SchedulerPool.io;
            // Throws NullPointerException with "scheduler is null" before anything is subscribed
            // if the io pool is unset.
            ObjectHelper.requireNonNull(io, "scheduler is null");
            // The source is wrapped once with the io scheduler, then twice with the main-thread
            // scheduler.
            SingleOperator subscribed = new SingleOperator(source, io, 3);
            Scheduler mainThread = AndroidSchedulers.mainThread();
            SingleOperator observed = new SingleOperator(subscribed, mainThread, 2);
            Scheduler mainThreadAgain = AndroidSchedulers.mainThread();
            SingleSource observedAgain = new SingleOperator(observed, mainThreadAgain, 2);
            ConsumerObserver observer = new ConsumerObserver(2,
                    new MultiCallback(0, this, defaultCountry),
                    new SplashCallback(this, 0));
            observedAgain.subscribe(observer);
            // Held so that onDestroy can dispose it.
            disposables.add(observer);
        } else {
            SingleSource source = dataSource.loadAdSettings();
            Scheduler io = SchedulerPool.io;
            ObjectHelper.requireNonNull(io, "scheduler is null");
            SingleOperator subscribed = new SingleOperator(source, io, 3);
            Scheduler mainThread = AndroidSchedulers.mainThread();
            SingleOperator observed = new SingleOperator(subscribed, mainThread, 2);
            Scheduler mainThreadAgain = AndroidSchedulers.mainThread();
            SingleSource observedAgain = new SingleOperator(observed, mainThreadAgain, 2);
            ConsumerObserver observer = new ConsumerObserver(2,
                    new SplashCallback(this, 1),
                    new SplashCallback(this, 2));
            observedAgain.subscribe(observer);
            disposables.add(observer);
        }
    }

    /**
     * Forwards the launch action, for example "fast" from the quick-connect shortcut, as the
     * "action" extra. It then finishes, so Back does not return to the splash screen.
     */
    public final void launchNavigation() {
        Intent intent = new Intent(SplashActivity.this, NavigationActivity.class);
        if (getIntent() != null) {
            intent.putExtra("action", getIntent().getAction());
        }
        startActivity(intent);
        finish();
    }

    public final void onStepComplete() {
        this.stepCount++;
        // Posted on every call, including calls after the third.
        mainHandler.post(new SplashRunnable(0, this));
        if (this.stepCount == 3) {
            try {
                // Any exception from loadAppOpenAd, including a NullPointerException from a null
                // AdSettings, is logged and swallowed, so navigation still follows.
                loadAppOpenAd();
            } catch (Exception e) {
                AppLogger.logWarning();
            }
            // key_first_start defaults to true, so with the country mode an unset flag sends the
            // user to country selection.
            if (DeviceUtils.isCountryMode() &&
                    prefs.prefs.getBoolean("key_first_start", true)) {
                Intent intent = new Intent(SplashActivity.this, CountryActivity.class);
                if (getIntent() != null) {
                    intent.putExtra("action", getIntent().getAction());
                }
                startActivity(intent);
                finish();
            } else {
                launchNavigation();
            }
        }
    }

    public final void loadAppOpenAd() {
        // Television and rooted devices never request the ad. Otherwise the ad is requested only
        // when hasSignalAtLeast accepts the configured connect-ads day and the first launch time,
        // and the subscription is not PRO. The load is asynchronous and reports to AdLoadCallback,
        // which holds this activity, so it may finish after the activity has already called
        // finish.
        if (DeviceUtils.isTelevision(context) || DeviceUtils.isRooted()) {
            return;
        }
        AdSettings adSettings = settings.getAdSettings();
        long firstStart = prefs.getFirstLaunchTime();
        Status status = dataSource.prefs.getSubscriptionStatus();
        if (DeviceUtils.hasSignalAtLeast(adSettings.getConnectAdsDay(), firstStart)
                && status != Status.PRO) {
            AdLoadCallback loadCallback = new AdLoadCallback(this);
            AppOpenAd.load(this, getString(R.string.admob_app_open_id), App.createAdRequest(), loadCallback);
        }
    }

    /**
     * Static, with the activity passed in explicitly. The positive Settings button uses
     * DialogClickListener 0 and the negative button uses DialogClickListener 1. Any exception
     * while building or showing is logged and swallowed, so the caller carries on.
     */
    public static void showDialog(SplashActivity activity) {
        try {
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            AlertParams params = builder.params;
            params.title = params.context.getText(R.string.no_internet);
            builder.setMessage(R.string.no_internet_message);
            DialogClickListener positiveListener = new DialogClickListener(activity, 0);
            params.positiveButtonText = params.context.getText(R.string.settings);
            params.positiveButtonListener = positiveListener;
            DialogClickListener negativeListener = new DialogClickListener(activity, 1);
            params.negativeButtonText = params.context.getText(R.string.cancelled);
            params.negativeButtonListener = negativeListener;
            builder.create().show();
        } catch (Exception e) {
            AppLogger.logWarning();
        }
    }
}
