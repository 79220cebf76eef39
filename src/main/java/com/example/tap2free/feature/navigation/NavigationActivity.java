/*
 * Hosts the app's main screens in one fragment container and manages interstitial ads, in-app
 * updates, the loading overlay and VPN notification intents around them. onCreate binds the views,
 * attaches the AdBannerPresenter, shows DashboardFragment on a fresh start, restarts the
 * background log writer thread, registers a network receiver and asks Play Core for update info;
 * onDestroy undoes the presenter, receiver and update-listener registrations. presenter, userRepo,
 * adSettingsProvider and preferences are null until inject runs. The ad methods share one
 * timestamp, KEY_LAST_ADS_TIME_MILLIS in preferences: shouldShowAds reads it and each shown
 * interstitial writes it.
 */
package com.example.tap2free.feature.navigation;

import logging.LogFileWriter;
import logging.LogFileHandler;

import timber.log.Timber;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ads.AppComponent;
import app.ads.AppStatusStore;
import app.ads.FullScreenDismissCallback;
import app.ads.SettingsStore;
import app.ads.Utils;
import app.ads.ActivityComponent;
import app.base.BaseActivity;
import app.base.BaseFragment;
import app.glue.LifecycleDispatcher;
import app.repository.ConfigRepository;
import app.vpn.util.DeviceUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.tap2free.App;
import com.example.tap2free.R;
import com.example.tap2free.data.pojo.AdSettings;
import com.example.tap2free.data.pojo.Server;
import com.example.tap2free.data.pojo.Status;
import com.example.tap2free.feature.dashboard.DashboardFragment;
import com.example.tap2free.feature.faq.AdBannerPresenter;
import com.example.tap2free.feature.serverlist.ServerListFragment;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.measurement.internal.p_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;

import de.blinkt.openvpn.core.OpenVPNService;

import host.ScreenHost;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import monitor.NetworkMonitor;

import listeners.ActivityHolder;
import callbacks.DialogListener;
import navigation.InstallStateListener;
import navhost.NavHostInjector;
import navigation.NavigationContract;
import navigation.UpdateInfoListener;

import offer.OfferFragment;
import offer.OfferCallback;

import receivers.StateChangeReceiver;

import settings.Navigator;

public class NavigationActivity extends BaseActivity implements NavigationContract, ActivityHolder, DialogListener, OfferCallback, Navigator, ScreenHost {
        public static final int DEFAULT_FLAG = 0;
        /**
         * Guards inject, so the dependency fields are assigned at most once per activity instance.
         */
        public boolean initialized = false;
        public AdBannerPresenter presenter;
        public ConfigRepository userRepo;
        public SettingsStore adSettingsProvider;
        public AppStatusStore preferences;
        @BindView(R.id.loadingView)
        View loadingView;
        @BindView(R.id.loadingText)
        TextView loadingText;
        @BindView(R.id.container)
        View containerView;
        public AppUpdateManager appUpdateManager;
        public InstallStateListener updateListener;
        public StateChangeReceiver networkReceiver;

        public NavigationActivity() {
            // The dispatcher is built with this activity and 6, and is called once the activity's
            // context becomes available.
            addOnContextAvailableListener(new LifecycleDispatcher(this, 6));
        }

        @Override
        public final void inject() {
            if (!initialized) {
                initialized = true;
                // Reaches the app-level component through the activity component; its providers
                // supply the four dependencies below.
                NavHostInjector component = (NavHostInjector) generatedComponent();
                ActivityComponent viewComponent = (ActivityComponent) component;
                AppComponent appComponent = viewComponent.appComponent;

                // The presenter and the userRepo and adSettingsProvider fields each take a
                // separate get() from the same providers.
                presenter = new AdBannerPresenter(appComponent.configRepositoryProvider.get(), appComponent.settingsStoreProvider.get(), 1);
                userRepo = appComponent.configRepositoryProvider.get();
                adSettingsProvider = appComponent.settingsStoreProvider.get();
                preferences = appComponent.appStatusStoreProvider.get();
            }
        }

        public final void popBackStack() {
            try {
                FragmentManager fragmentManager = getSupportFragmentManager();
                // The pop is queued rather than done at once; any exception, such as popping after
                // the state has been saved, is logged with a fixed message and dropped.
                fragmentManager.popBackStack();
            } catch (Exception e) {
                Timber.tag("NavigationActivity");
                Timber.e("failure");
            }
        }

        /**
         * Closes the PRO offer, which showProDialog put on the back stack under its tag.
         */
        public final void closeDialog() {
            // POP_BACK_STACK_INCLUSIVE removes the entry with that name as well as every entry
            // above it.
            getSupportFragmentManager().popBackStack("ProSelectedFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        public final void handleIntent(Intent intent) {
            if (intent != null && intent.getAction() != null) {
                // The timer action clears the notification with true, and the notification variant
                // does so with false.
                if (intent.getAction().equals("action_refresh_timer")) {
                    clearNotification(true);
                    // Setting the action to an empty string means a later onResume, which passes
                    // getIntent(), won't handle the same Intent object again.
                    intent.setAction("");
                }
                if (intent.getAction().equals("action_refresh_timer_notification")) {
                    clearNotification(false);
                    intent.setAction("");
                }
            }
        }

        public final void hideLoading() {
            try {
                loadingView.setVisibility(View.GONE);
                // Puts the text back to the idle color; showLoading sets its own color after
                // calling this.
                loadingText.setTextColor(ContextCompat.getColor(this, R.color.loading_text_idle));
            } catch (Exception e) {
                // ignore
            }
        }

        public final boolean shouldShowAds() {
            // The interval is getAdsP() seconds. For example, with adsP 60 and the last ad 45 s
            // ago, 45000 > 60000 is false, so no ad is shown; a missing timestamp reads as 0,
            // which passes.
            boolean showAds = System.currentTimeMillis() - preferences.prefs.getLong("KEY_LAST_ADS_TIME_MILLIS", 0L) > adSettingsProvider.getAdSettings().getAdsP() * 1000L;
            Timber.tag("ADS_BUG");
            Timber.d(String.valueOf(showAds));
            return showAds;
        }

        public final void showFragment(BaseFragment fragment, String tag) {
            try {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // add, not replace, puts the new fragment over the current one, and the back-stack
                // entry is named by tag so that closeDialog can pop it by name.
                transaction.add(R.id.containerView, fragment, null);
                transaction.addToBackStack(tag);
                transaction.commit();
            } catch (Exception e) {
                Timber.tag("NavigationActivity");
                Timber.e("failure");
            }
        }

        @Override
        public final void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // 123 is the request code that startUpdate passes to the update flow; any result other
            // than RESULT_OK shows the retry toast.
            if (requestCode == 123) {
                if (resultCode != RESULT_OK) {
                    Toast.makeText(this, "There were problems installing some updates but we'll try again later", Toast.LENGTH_LONG).show();
                }
            }
        }

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Orientation stays fixed while App.vpnConnected is true.
            setOrientationLock(App.vpnConnected);
            EdgeToEdge.enable(this);
            setContentView(R.layout.activity_navigation);
            // Binds the annotated loading and container views against the decor view; before this
            // line they are null.
            ButterKnife.bind(this, getWindow().getDecorView());

            if (!DeviceUtils.isTelevision(this)) {
                MobileAds.initialize(this);
            }

            // Play Core keeps one update manager per process, on the application context.
            appUpdateManager = AppUpdateManagerFactory.create(this);

            presenter.attachView(this);
            // The "action" extra is handed to the presenter's store once and then removed from the
            // intent, so it isn't read again from the same intent.
            if (getIntent() != null) {
                String action = getIntent().getStringExtra("action");
                if (action != null) {
                    presenter.store.setAction(action);
                    getIntent().removeExtra("action");
                }
            }

            // Only on a fresh start; after recreation the fragment manager restores the fragments
            // that were showing.
            if (savedInstanceState == null) {
                DashboardFragment dashboardFragment = new DashboardFragment();
                try {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    // Pops down to and including the first entry, which empties the back stack
                    // before the dashboard replaces the container's content.
                    if (fragmentManager.getBackStackEntryCount() > 0) {
                        fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.containerView, dashboardFragment, "DashboardFragment");
                    transaction.commit();
                } catch (Exception e) {
                    Timber.tag("NavigationActivity");
                    Timber.e("failure");
                }
            }
            // start the background log file writer in the cache directory
            File filesDir = getApplicationContext().getCacheDir();
            // Each onCreate starts a new writer thread and replaces the static handler and thread
            // fields; the previous thread quits once its queued writes are done.
            if (LogFileWriter.thread != null) {
                LogFileWriter.thread.quitSafely();
            }
            // A new thread and handler are made and started before the first message is queued on
            // the handler's looper.
            HandlerThread handlerThread = new HandlerThread("LogFileWriter", 1);
            LogFileWriter.thread = handlerThread;
            handlerThread.start();
            LogFileWriter.handler = new LogFileHandler(LogFileWriter.thread.getLooper());
            // The cache directory travels as the message's obj with what-code 102.
            Message message = LogFileWriter.handler.obtainMessage(102, filesDir);
            LogFileWriter.handler.sendMessage(message);

            // Set true here; onPause, onStop and onUserLeaveHint set it back to false.
            App.adsLoaded = true;

            NetworkMonitor holder = new NetworkMonitor(this);
            holder.listener = new p_2(25);
            StateChangeReceiver receiver = holder.receiver;
            // The receiver is registered only if NetworkMonitor made one, as not exported, and it
            // is kept in networkReceiver so that onDestroy can unregister it.
            if (receiver != null) {
                ContextCompat.registerReceiver(this, receiver, holder.intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
                networkReceiver = receiver;
            }

            // Without the Play Store the task fails at once, so UpdateInfoListener, a success
            // listener, is never called.
            Task task = appUpdateManager.getAppUpdateInfo();
            task.addOnSuccessListener(new UpdateInfoListener(this));
        }

        @Override
        public final void onDestroy() {
            super.onDestroy();
            // Matches presenter.attachView in onCreate.
            presenter.detachView();
            // Match the registrations of onCreate and startUpdate.
            if (networkReceiver != null) {
                unregisterReceiver(networkReceiver);
            }
            if (updateListener != null) {
                appUpdateManager.unregisterListener(updateListener);
            }
        }

        @Override
        public final void onNewIntent(Intent intent) {
            super.onNewIntent(intent);
            // Handles the new intent right away; onResume, which follows, checks getIntent() as
            // well.
            handleIntent(intent);
        }

        @Override
        public final void onPause() {
            App.adsLoaded = false;
            super.onPause();
        }

        @Override
        public final void onResume() {
            super.onResume();
            // Handles the intent on each return to the foreground; handleIntent clears an action
            // once it has handled it, so it runs only once.
            handleIntent(getIntent());
        }

        @Override
        public final void onStop() {
            App.adsLoaded = false;
            // Set true whenever the activity stops.
            App.firstLaunch = true;
            super.onStop();
        }

        @Override
        public final void onUserLeaveHint() {
            App.adsLoaded = false;
            super.onUserLeaveHint();
        }

        public final void showProDialog(Server server) {
            long lastWatched = preferences.prefs.getLong("key_last_pro_ads_watched", 0L);
            // Resets the watch count to 0 when no watch time has been stored or when
            // isDaysApart(1, lastWatched) holds, before the count is read below.
            if (lastWatched == 0L || DeviceUtils.isDaysApart(1, lastWatched)) {
                preferences.prefs.edit().putInt("key_times_pro_ads_watched", 0).apply();
            }
            int timesWatched = preferences.prefs.getInt("key_times_pro_ads_watched", 0);
            String price = App.monthlyPrice;
            Bundle bundle = new Bundle();
            bundle.putString("ARG_PRICE", price);
            bundle.putInt("ARG_CONNECTED_TIMES", timesWatched);
            // The offer is shown under the tag "ProSelectedFragment", the name closeDialog pops
            // by.
            bundle.putParcelable("ARG_SERVER", server);
            OfferFragment offerFragment = new OfferFragment();
            offerFragment.setArguments(bundle);
            showFragment(offerFragment, "ProSelectedFragment");
        }

        public final void showServerList(List servers) {
            ServerListFragment serverListFragment = new ServerListFragment();
            Bundle bundle = new Bundle();
            // The list is copied into an ArrayList because the bundle takes only that type; its
            // elements must be Parcelable.
            bundle.putParcelableArrayList("com.example.tap2free.feature.serverlist.ARG_SERVERS", new ArrayList(servers));
            serverListFragment.setArguments(bundle);
            showFragment(serverListFragment, "ServerListFragment");

            // Ads are skipped on a television and when no ad settings are available.
            if (!DeviceUtils.isTelevision(this)) {
                AdSettings adSettings = adSettingsProvider.getAdSettings();
                if (adSettings != null) {
                    long firstLaunchTime = preferences.getFirstLaunchTime();
                    boolean adsDayReached = DeviceUtils.hasSignalAtLeast(adSettings.getConnectAdsDay(), firstLaunchTime);
                    boolean intervalPassed = shouldShowAds();
                    // All three conditions must hold: the user isn't PRO, the ads day has been
                    // reached from the first launch time, and the interval from shouldShowAds has
                    // passed.
                    boolean showAd = userRepo.prefs.getSubscriptionStatus() != Status.PRO && adsDayReached && intervalPassed;
                    Timber.tag("ADS_BUG");
                    Timber.d(String.valueOf(showAd));

                    if (showAd) {
                        if (App.interstitialAd != null) {
                            // The timestamp is written only when an ad object exists, which
                            // restarts the interval that shouldShowAds checks.
                            App.interstitialAd.show(this);
                            AppStatusStore store = preferences;
                            long currentTimeMillis = System.currentTimeMillis();
                            Utils.putLong(store.prefs, "KEY_LAST_ADS_TIME_MILLIS", currentTimeMillis);
                        }
                        // The dismiss callback is set on the interstitial ad after show is called.
                        FullScreenDismissCallback callback = new FullScreenDismissCallback(1);
                        if (App.interstitialAd != null) {
                            App.interstitialAd.setFullScreenContentCallback(callback);
                        }
                    }
                }
            }
        }

        public final void clearNotification(boolean adLoaded) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.containerView);
            if (fragment instanceof DashboardFragment) {
                DashboardFragment dashboardFragment = (DashboardFragment) fragment;
                // When the dashboard is showing, it gets adLoaded true and interstitialLoaded set
                // from the argument; other fragments are left alone.
                dashboardFragment.adLoaded = true;
                dashboardFragment.interstitialLoaded = adLoaded;
            }
            Intent intentService = new Intent(this, OpenVPNService.class);
            intentService.setAction("clear_notification");
            // The service is told to clear its notification in either case.
            startService(intentService);
        }

        public final void setOrientationLock(boolean locked) {
            Timber.tag("NavigationActivity");
            Timber.d(String.valueOf(locked));
            if (locked) {
                int orientation = getResources().getConfiguration().orientation;
                // Locks the current orientation; every value other than landscape, including
                // undefined, maps to portrait.
                setRequestedOrientation(orientation == Configuration.ORIENTATION_LANDSCAPE
                        ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                // Releases the lock and lets the system choose the orientation again.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        }

        public final void showLoading() {
            try {
                // After showLoadingText, whose hideLoading resets the color.
                showLoadingText(R.string.loading_servers);
                loadingText.setTextColor(ContextCompat.getColor(this, R.color.loading_text));
            } catch (Exception e) {
                // ignore
            }
        }

        public final void showLoadingText(int resId) {
            try {
                // If the views aren't bound yet, the NullPointerException is caught and the
                // overlay stays as it was.
                hideLoading();
                loadingText.setText(resId);
                loadingView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                // ignore
            }
        }

        public final void showInterstitialAd() {
            if (DeviceUtils.isTelevision(this)) {
                return;
            }

            // A loaded ad is shown to non-PRO users once the interval has passed; with no ad
            // loaded, a non-PRO user triggers a load so that a later call can show one. PRO users
            // get neither.
            if (App.interstitialAd != null && Status.PRO != userRepo.prefs.getSubscriptionStatus()) {
                long currentTimeMillis = System.currentTimeMillis();
                try {
                    if (shouldShowAds()) {
                        App.interstitialAd.show(this);
                        // The timestamp is written only when show returned without throwing.
                        preferences.prefs.edit().putLong("KEY_LAST_ADS_TIME_MILLIS", currentTimeMillis).apply();
                    }
                } catch (Exception e) {
                    Timber.tag("NavigationActivity");
                    Timber.e("failure");
                }
            } else if (Status.PRO != userRepo.prefs.getSubscriptionStatus()) {
                App.loadInterstitialAd();
            }
        }

        public final void startUpdate(AppUpdateInfo appUpdateInfo, int updateType) {
            // A new InstallStateListener is registered on every call; onDestroy unregisters the last.
            updateListener = new InstallStateListener(this);
            // Registered before the flow starts, so install state changes are reported from the
            // first one.
            appUpdateManager.registerListener(updateListener);
            try {
                // Play Core starts the flow only for an allowed type, and each info at most once.
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, this, AppUpdateOptions.defaultOptions(updateType), 123);
            } catch (IntentSender.SendIntentException e) {
                Timber.tag("NavigationActivity");
                Timber.e("failure");
            }
        }
    }
