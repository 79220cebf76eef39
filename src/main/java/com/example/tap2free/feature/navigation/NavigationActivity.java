package com.example.tap2free.feature.navigation;

import Q4.G_2;
import Q4.n_2;

import Q5.u_2;

import U0.k_2;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.AppComponent;
import app.ads.AppStatusStore;
import app.ads.FullScreenDismissCallback;
import app.ads.SettingsStore;
import app.ads.Utils;
import app.ads.ViewComponent;
import app.base.BaseActivity;
import app.base.BaseFragment;
import app.glue.LifecycleDispatcher;
import app.servers2.ConfigRepository;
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

import de.blinkt.openvpn.core.OpenVPNService;

import host.ScreenHost;

import i0.m_2;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import monitor.SettingsHolder;

import n0.B_2;
import n0.S_2;
import n0.U_2;
import n0.V_2;

import navigation.ActivityHolder;
import navigation.DialogListener;
import navigation.InstallStateListener;
import navigation.NavigationActivityInjector;
import navigation.NavigationContract;
import navigation.UpdateInfoListener;

import offer.OfferFragment;
import pro.OfferListener;

import receivers.StateChangeReceiver;

import settings.Navigator;

/**
 * Host activity. It swaps fragments into containerView, shows the loading overlay and
 * interstitials, and drives in-app updates.
 */
public class NavigationActivity extends BaseActivity implements NavigationContract, ActivityHolder, DialogListener, OfferListener, Navigator, ScreenHost {
        public static final int DEFAULT_FLAG = 0;
        public boolean initialized = false;
        public AdBannerPresenter presenter;
        public ConfigRepository userRepo;
        public SettingsStore adSettingsProvider;
        public AppStatusStore preferences;
        @BindView
        View loadingView;
        @BindView
        TextView loadingText;
        @BindView
        View containerView;
        public m3.e_2 appUpdateManager;
        public InstallStateListener updateListener;

        public NavigationActivity() {
            addOnContextAvailableListener(new LifecycleDispatcher(this, 6));
        }

        @Override
        public final void inject() {
            // The initialized flag makes injection run at most once, however often inject() is
            // called.
            if (!initialized) {
                initialized = true;
                NavigationActivityInjector component = (NavigationActivityInjector) generatedComponent();
                ViewComponent viewComponent = (ViewComponent) component;
                AppComponent appComponent = viewComponent.appComponent;

                // The presenter and the fields each ask the providers separately. Whether they
                // share instances depends on the providers.
                presenter = new AdBannerPresenter(appComponent.configRepositoryProvider.get(), appComponent.settingsStoreProvider.get(), 1);
                userRepo = appComponent.configRepositoryProvider.get();
                adSettingsProvider = appComponent.settingsStoreProvider.get();
                preferences = appComponent.statusStoreProvider.get();
            }
        }

        public final void popBackStack() {
            try {
                // Any exception from the pop is logged and swallowed.
                U_2 fragmentManager = e();
                fragmentManager.z(new S_2(fragmentManager, -1, 0), false);
            } catch (Exception e) {
                O6.a_2.a.z("NavigationActivity");
                k_2.o();
            }
        }

        /**
         * Each refresh action is handled once. Blanking the action afterwards means onResume
         * re-reading the same intent does nothing.
         */
        public final void handleIntent(Intent intent) {
            if (intent != null && intent.getAction() != null) {
                if (intent.getAction().equals("action_refresh_timer")) {
                    clearNotification(true);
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
                loadingText.setTextColor(H.e_2.getColor(this, 2131099825));
            } catch (Exception e) {
                // ignore
            }
        }

        public final boolean shouldShowAds() {
            // True once more than getAdsP() seconds have passed since the last recorded ad.
            // Example: adsP 60 and last ad at T ms gives true once now exceeds T + 60000. With no
            // stored time, 0 is used.
            boolean s = System.currentTimeMillis() - preferences.prefs.getLong("KEY_LAST_ADS_TIME_MILLIS", 0L) > adSettingsProvider.getAdSettings().getAdsP() * 1000L;
            O6.a_2.a.z("ADS_BUG");
            k_2.m(s);
            return s;
        }

        public final void showFragment(BaseFragment fragment, String tag) {
            try {
                V_2 fragmentManager = e();
                n0.a_2 transaction = new n0.a_2(fragmentManager);
                // Unlike the dashboard transaction, this one requests a back-stack entry under
                // tag, so popBackStack returns to the previous screen.
                transaction.c(R.id.containerView, fragment, null, 1);
                if (!transaction.h) {
                    throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
                }
                transaction.g = true;
                transaction.i = tag;
                transaction.f();
            } catch (Exception e) {
                O6.a_2.a.z("NavigationActivity");
                k_2.o();
            }
        }

        @Override
        public final void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // 123 is the request code startUpdate passes when launching the update flow.
            if (requestCode == 123) {
                if (resultCode != RESULT_OK) {
                    Toast.makeText(this, "There were problems installing some updates but we'll try again later", Toast.LENGTH_LONG).show();
                }
            }
        }

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Orientation stays fixed while App.adShown is true.
            setOrientationLock(App.adShown);
            d.o_2.a(this);
            setContentView(2131558431);
            LinkedHashMap bindings = ButterKnife.a;
            // Binding must come before anything touches loadingView, loadingText or containerView.
            ButterKnife.a(getWindow().getDecorView(), this);

            if (!DeviceUtils.isTelevision(this)) {
                MobileAds.initialize(this);
            }

            m_2 updateFactory;
            // The update factory is created once per process under the class lock. Later
            // activities reuse it. The application context is preferred so the cached holder does
            // not keep this activity.
            synchronized (m3.b_2.class) {
                if (m3.b_2.a == null) {
                    Context applicationContext;
                    m_2 contextHolder = new m_2((applicationContext = getApplicationContext()) == null ? this : applicationContext);
                    m3.b_2.a = new m_2(contextHolder);
                }
                updateFactory = m3.b_2.a;
            }
            appUpdateManager = (m3.e_2) ((n3.c_2) updateFactory.o).zza_3();

            presenter.attach(this);
            // The "action" extra goes to the presenter and is then removed, so a recreated
            // activity with the same intent does not apply it again.
            if (getIntent() != null) {
                String action = getIntent().getStringExtra("action");
                if (action != null) {
                    presenter.store.setAction(action);
                    getIntent().removeExtra("action");
                }
            }

            // Only a fresh start installs the dashboard. After recreation the fragment manager
            // restores the existing fragments.
            if (savedInstanceState == null) {
                DashboardFragment dashboardFragment = new DashboardFragment();
                try {
                    U_2 fragmentManager = e();
                    // A non-empty back stack is unwound using the first entry's id before the
                    // dashboard is added.
                    if (fragmentManager.d.size() + (fragmentManager.h != null ? 1 : 0) > 0) {
                        n0.a_2 first;
                        if (fragmentManager.d.size() == 0) {
                            first = fragmentManager.h;
                            if (first == null) {
                                throw new IndexOutOfBoundsException();
                            }
                        } else {
                            first = fragmentManager.d.get(0);
                        }
                        fragmentManager.R(first.t, false);
                    }
                    V_2 fragmentManager2 = e();
                    n0.a_2 transaction = new n0.a_2(fragmentManager2);
                    // No back-stack entry is requested, so the dashboard is the bottom screen.
                    transaction.c(R.id.containerView, dashboardFragment, "DashboardFragment", 2);
                    transaction.f();
                } catch (Exception e) {
                    O6.a_2.a.z("NavigationActivity");
                    k_2.o();
                }
            }
            // start the background log file writer in the cache directory
            File filesDir = getApplicationContext().getCacheDir();
            LinkedList linkedList = G_2.a;
            // Each onCreate starts a new writer thread and replaces the static handler and thread
            // fields.
            HandlerThread handlerThread = new HandlerThread("LogFileWriter", 1);
            G_2.h = handlerThread;
            handlerThread.start();
            G_2.r = new n_2(G_2.h.getLooper());
            Message message = G_2.r.obtainMessage(102, filesDir);
            G_2.r.sendMessage(message);

            // App.adsLoaded stays true only until the next pause, stop or leave hint.
            App.adsLoaded = true;

            SettingsHolder holder = new SettingsHolder(this);
            holder.listener = new p_2(25);
            StateChangeReceiver r = (StateChangeReceiver) holder.receiver;
            if (r != null) {
                H.e_2.registerReceiver(this, r, (IntentFilter) holder.intentFilter, 4);
            }

            m3.e_2 appUpdateManager = NavigationActivity.this.appUpdateManager;
            String packageName = appUpdateManager.c.getPackageName();
            m3.k_2 appUpdateService = appUpdateManager.a;
            n3.n_2 connection = appUpdateService.a;
            Task task;
            // Without a connection the task fails at once, so UpdateInfoListener, a success
            // listener, is never called.
            if (connection == null) {
                Object[] objArr = {-9};
                u_2 logger = m3.k_2.e;
                if (Log.isLoggable("PlayCore", 6)) {
                    Log.e("PlayCore", u_2.d(logger.b, "onError(%d)", objArr));
                }
                task = Tasks.forException(new o3.a_2(-9));
            } else {
                Object[] objArr2 = {packageName};
                m3.k_2.e.c("requestUpdateInfo(%s)", objArr2);
                TaskCompletionSource source = new TaskCompletionSource<>();
                m3.g_2 info = new m3.g_2(appUpdateService, source, packageName, source);
                m3.g_2 runnable = new m3.g_2(connection, source, source, info, 2);
                // The request runs on the connection's handler. Its result completes source's
                // task.
                connection.a().post(runnable);
                task = source.getTask();
            }
            task.addOnSuccessListener(new UpdateInfoListener(this));
        }

        @Override
        public final void onDestroy() {
            super.onDestroy();
            // Matches presenter.attach in onCreate.
            presenter.detach();
        }

        @Override
        public final void onNewIntent(Intent intent) {
            super.onNewIntent(intent);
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
            handleIntent(getIntent());
        }

        @Override
        public final void onStop() {
            App.adsLoaded = false;
            App.firstLaunch = true;
            super.onStop();
        }

        @Override
        public final void onUserLeaveHint() {
            App.adsLoaded = false;
            super.onUserLeaveHint();
        }

        public final void showProDialog(Server server) {
            long l = preferences.prefs.getLong("key_last_pro_ads_watched", 0L);
            // The watched counter resets to 0 when nothing was recorded yet or the last watch is a
            // day apart.
            if (l == 0L || DeviceUtils.isDaysApart(1, l)) {
                preferences.prefs.edit().putInt("key_times_pro_ads_watched", 0).apply();
            }
            int i = preferences.prefs.getInt("key_times_pro_ads_watched", 0);
            String price = App.userId;
            Bundle bundle = new Bundle();
            bundle.putString("ARG_PRICE", price);
            bundle.putInt("ARG_CONNECTED_TIMES", i);
            bundle.putParcelable("ARG_SERVER", server);
            OfferFragment offerFragment = new OfferFragment();
            offerFragment.setArguments(bundle);
            showFragment(offerFragment, "ProSelectedFragment");
        }

        public final void showServerList(List servers) {
            ServerListFragment serverListFragment = new ServerListFragment();
            Bundle bundle = new Bundle();
            // The servers are copied into a new ArrayList for the bundle.
            bundle.putParcelableArrayList("com.example.tap2free.feature.serverlist.ARG_SERVERS", new ArrayList(servers));
            serverListFragment.setArguments(bundle);
            showFragment(serverListFragment, "ServerListFragment");

            if (!DeviceUtils.isTelevision(this)) {
                // The interstitial shows only for non-PRO users, only after the connect-ads day
                // threshold since first launch, and only once the ad interval has elapsed.
                AdSettings adSettings = adSettingsProvider.getAdSettings();
                if (adSettings != null) {
                    long firstLaunchTime = preferences.getFirstLaunchTime();
                    boolean s = DeviceUtils.hasSignalAtLeast(adSettings.getConnectAdsDay(), firstLaunchTime);
                    boolean s2 = shouldShowAds();
                    boolean a = userRepo.prefs.getSubscriptionStatus() != Status.PRO && s && s2;
                    O6.a_2.a.z("ADS_BUG");
                    k_2.m(a);

                    if (a) {
                        if (App.interstitialAd != null) {
                            App.interstitialAd.show(this);
                            AppStatusStore store = preferences;
                            long currentTimeMillis = System.currentTimeMillis();
                            // The time is stored only when an ad was actually shown, so the
                            // interval restarts from that show.
                            Utils.putLong2(store.prefs, "KEY_LAST_ADS_TIME_MILLIS", currentTimeMillis);
                        }
                        FullScreenDismissCallback callback = new FullScreenDismissCallback(1);
                        if (App.interstitialAd != null) {
                            App.interstitialAd.setFullScreenContentCallback(callback);
                        }
                    }
                }
            }
        }

        public final void clearNotification(boolean adLoaded) {
            // The dashboard's flags are updated only when it is the current fragment. The service
            // is told to clear its notification either way.
            B_2 fragment = e().E(R.id.containerView);
            if (fragment instanceof DashboardFragment) {
                DashboardFragment dashboardFragment = (DashboardFragment) fragment;
                dashboardFragment.adLoaded = true;
                dashboardFragment.interstitialLoaded = adLoaded;
            }
            Intent intentService = new Intent(this, OpenVPNService.class);
            intentService.setAction("clear_notification");
            startService(intentService);
        }

        public final void setOrientationLock(boolean locked) {
            O6.a_2.a.z("NavigationActivity");
            k_2.t(locked);
            if (locked) {
                int orientation = getResources().getConfiguration().orientation;
                setRequestedOrientation(orientation);
            } else {
                // -1 releases the lock and lets the system choose the orientation again.
                setRequestedOrientation(-1);
            }
        }

        public final void showLoading() {
            try {
                loadingText.setTextColor(H.e_2.getColor(this, 2131099803));
                showLoadingText(2131951692);
            } catch (Exception e) {
                // ignore
            }
        }

        public final void showLoadingText(int resId) {
            try {
                // Resets the overlay through hideLoading before setting the new text and showing
                // it.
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

            // With no loaded interstitial, non-PRO users trigger a load instead of a show. PRO
            // users get neither.
            if (App.interstitialAd != null && Status.PRO != userRepo.prefs.getSubscriptionStatus()) {
                long currentTimeMillis = System.currentTimeMillis();
                try {
                    if (shouldShowAds()) {
                        App.interstitialAd.show(this);
                        preferences.prefs.edit().putLong("KEY_LAST_ADS_TIME_MILLIS", currentTimeMillis).apply();
                    }
                } catch (Exception e) {
                    O6.a_2.a.z("NavigationActivity");
                    k_2.o();
                }
            } else if (Status.PRO != userRepo.prefs.getSubscriptionStatus()) {
                App.loadInterstitialAd();
            }
        }

        public final void startUpdate(m3.a_2 appUpdateInfo, int updateType) {
            // A new InstallStateListener is registered on every call, under the update manager's
            // lock.
            updateListener = new InstallStateListener(this);
            m3.e_2 lock = NavigationActivity.this.appUpdateManager;
            synchronized (lock) {
                lock.b.a(updateListener);
            }
            try {
                m3.m_2 appUpdateOptions = m3.m_2.a(updateType);
                if (appUpdateInfo != null) {
                    if (appUpdateInfo.a(appUpdateOptions) != null) {
                        // The f flag marks this info as used, so the same info starts the update
                        // flow at most once.
                        if (!appUpdateInfo.f) {
                            appUpdateInfo.f = true;
                            NavigationActivity.this.startIntentSenderForResult(appUpdateInfo.a(appUpdateOptions).getIntentSender(), 123, null, 0, 0, 0, null);
                        }
                    }
                }
            } catch (IntentSender.SendIntentException e) {
                O6.a_2.a.z("NavigationActivity");
                k_2.o();
            }
        }
    }
