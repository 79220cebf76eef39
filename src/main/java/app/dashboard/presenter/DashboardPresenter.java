/*
 * Runs the dashboard screen: it loads the server list, decides which server is selected, fetches a
 * server's config to connect, and measures server pings, pushing each result to the attached
 * DashboardFragment. Each load builds a reactive chain. The chain subscribes on the SchedulerPool
 * IO scheduler, delivers on the Android main thread and adds its observer to the inherited
 * subscriptions container. Results go to PresenterResultHandler, DashboardViewActions,
 * ServerLoadCallbacks or AdSettingsConsumer objects built with this presenter. State is shared
 * through public fields such as servers, selectedServer, currentCountry and adSettings, and
 * through static App flags like vpnConnected, ready and fallbackServer. A view must be attached
 * first, because many methods cast view to DashboardFragment and call it without checking.
 */
package app.dashboard.presenter;

import com.example.tap2free.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.TextView;

import app.ads.AppStatusStore;
import app.ads.SettingsStore;
import app.mvp.MvpView;
import logging.AppLogger;
import callbacks.DialogListener;
import timber.log.Timber;
import app.mvp.BasePresenter;
import io.reactivex.Single;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.reactive.schedulers.SchedulerPool;
import app.reactive.single.SingleFlatMapper;
import singlechain.ResumeSingle;
import app.reactive.single.ConsumerObserver;
import app.reactive.single.SingleOperator;
import flowable.FunctionFlowable;
import streams.FirstSingle;
import io.reactivex.internal.functions.ObjectHelper;
import app.repository.ConfigRepository;
import app.vpn.util.VpnCountry;
import app.vpn.util.DeviceUtils;
import app.vpn.util.SignalMapper;

import com.example.tap2free.App;
import com.example.tap2free.data.pojo.AdSettings;
import com.example.tap2free.data.pojo.Server;
import com.example.tap2free.data.pojo.Status;
import com.example.tap2free.feature.dashboard.DashboardFragment;
import com.example.tap2free.feature.navigation.NavigationActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Every callback object created here receives this presenter, so its public fields are reachable
 * from those callbacks as well as from the methods below.
 */
public final class DashboardPresenter extends BasePresenter {
    public final ConfigRepository serverRepository;
    public final SignalMapper serverPinger;
    public final SettingsStore preferences;
    public final AppStatusStore userStorage;
    public final Context context;

    /**
     * updateSelectedServer, selectServerByName and pingServers read this list. It starts empty, so
     * hasServers returns false until it holds entries.
     */
    public List servers = new ArrayList();
    public AdSettings adSettings;
    public Server selectedServer;

    /**
     * The shown code only reads this list, in onDisconnected, which copies its contents into
     * queuedServers. Both lists are final, so only their contents ever change, never the list
     * objects.
     */
    public final ArrayList pendingServers = new ArrayList();
    public final ArrayList queuedServers = new ArrayList();

    /**
     * selectFastestServer consumes this flag once. It passes the flag to startConnection and
     * clears it, but only when App.analyticsEnabled and App.firstLaunch are also set.
     */
    public boolean connectPending;
    /**
     * updateConnectionState sets this to false whenever it shows a saved server. It sets it to
     * true only when no saved server could be used and neither pingServerSetting nor
     * minClientsSetting is set.
     */
    public boolean reloadNeeded;
    /**
     * While true, this blocks both the restore branch and the reload branch of
     * updateConnectionState. minClientsSetting does the same.
     */
    public boolean pingServerSetting;

    /**
     * setSelectedCountry sets this before its load runs. It is null until then, and in country
     * mode it is passed to loadServersFor and fetchServerConfigFor.
     */
    public VpnCountry currentCountry; // the country the user selected
    /**
     * A null value matches neither Status.PRO nor Status.FREE. For example, updateSelectedServer
     * then takes firstServer, while pingServers still splits servers into free and pro lists.
     */
    public Status userStatus;
    /**
     * Only attachViewForServer assigns this field in the code shown here.
     */
    public String pendingServerIp;
    public String pendingAction;
    public boolean minClientsSetting;

    /**
     * Only stores the collaborators; no loading starts until a view is attached.
     */
    public DashboardPresenter(ConfigRepository serverRepository,
                                         SignalMapper serverPinger,
                                         SettingsStore preferences,
                                         AppStatusStore userStorage,
                                         Context context) {
        this.serverRepository = serverRepository;
        this.serverPinger = serverPinger;
        this.preferences = preferences;
        this.userStorage = userStorage;
        this.context = context;
    }

    @Override
    public final void attachView(MvpView view) {
        // The cast throws ClassCastException if the view is not a DashboardFragment, before the
        // base class stores anything.
        super.attachView((DashboardFragment) view);

        // Timber.tag sets a one-time tag that applies only to the next Timber logging call on this
        // thread.
        Timber.tag("DashboardPresenterImpl");
        AppLogger.log();

        // The load runs 300 ms later as a posted runnable, not inside attachView. new Handler()
        // without arguments needs a Looper on the calling thread, so attachView must be called on
        // a looper thread such as the main thread.
        new Handler().postDelayed(new DashboardLoadRunnable(this, 0), 300L);

    }

    @Override
    public final void detachView() {
        super.detachView();
        Timber.tag("DashboardPresenterImpl");
        AppLogger.log();
    }

    /**
     * The parameter is typed as DashboardFragment, so unlike attachView this needs no cast.
     */
    public final void attachViewForServer(DashboardFragment view, String ip) {
        super.attachView(view);
        Timber.tag("DashboardPresenterImpl");
        AppLogger.log(ip);
        // The IP is stored before the delayed task is posted, so it is already set when that
        // task runs.
        pendingServerIp = ip;

        new Handler().postDelayed(new DashboardLoadRunnable(this, 0), 300L);
    }

    public final void loadServers() {
         // While the mode is country, servers are loaded for currentCountry. Otherwise the
         // repository refresh stream is used.
         if (DeviceUtils.isCountryMode()) {
             Timber.tag("DashboardPresenterImpl");
             AppLogger.log();

             // The server list opens only when the default protocol is off and the last stored
             // load time is more than a day old. PRO users also get it when App.settingsLoaded is
             // false and listUpWhenStart equals 1.
             if (!preferences.isDefaultProtocol()) {
                 String lastUpdateKey = "key_last_load_time";
                 if (!preferences.isDefaultProtocol()) {
                     lastUpdateKey = "key_last_load_time_ss";
                 }
                 // A missing key yields 0, so now minus 0 exceeds one day and the list opens on
                 // the first run.
                 long lastLoadTime = userStorage.prefs.getLong(lastUpdateKey, 0L);
                 long now = new Date().getTime();
                 if (userStorage.getSubscriptionStatus() == Status.PRO) {
                     // TimeUnit.DAYS.toMillis(1) is 86,400,000. A load stored 25 hours ago gives
                     // 90,000,000 elapsed ms, so the list opens; one stored 23 hours ago does not.
                     if ((!App.settingsLoaded && preferences.getAdSettings().getListUpWhenStart() == 1) || (now-lastLoadTime) > TimeUnit.DAYS.toMillis(1)) {
                         ((DashboardFragment) view).openServerList();
                     }
                 } else {
                     if ((now-lastLoadTime) > TimeUnit.DAYS.toMillis(1)) {
                         ((DashboardFragment) view).openServerList();
                     }
                 }
             }

             // Adding the observer to the presenter's composite lets it be disposed together with
             // the presenter's other subscriptions.
             CompositeDisposable disposables = (CompositeDisposable) subscriptions;
             FunctionFlowable source = serverRepository.loadServersFor(currentCountry);
             FirstSingle serverList = new FirstSingle(source, new ArrayList<>());
             Scheduler io = SchedulerPool.io;
             // If SchedulerPool.io is unset, this throws NullPointerException with that message
             // before anything is subscribed.
             ObjectHelper.requireNonNull(io, "scheduler is null");
             SingleOperator subscribed = new SingleOperator(serverList, io, 3);
             Scheduler mainThread = AndroidSchedulers.mainThread();
             Single observed = new SingleOperator(subscribed, mainThread, 2);
             ConsumerObserver observer = new ConsumerObserver(2, new PresenterResultHandler(this, 9), new PresenterResultHandler(this, 1));
             // The observer is subscribed before it is added, so the load has already started when
             // it joins the composite.
             observed.subscribe(observer);
             disposables.add(observer);

         } else {
             Timber.tag("DashboardPresenterImpl");
             AppLogger.log();

             if (!preferences.isDefaultProtocol()) {
                 String lastUpdateKey = "key_last_load_time";
                 if (!preferences.isDefaultProtocol()) {
                     lastUpdateKey = "key_last_load_time_ss";
                 }
                 long lastLoadTime = userStorage.prefs.getLong(lastUpdateKey, 0L);
                 long now = new Date().getTime();
                 if (userStorage.getSubscriptionStatus() == Status.PRO) {
                     if ((!App.settingsLoaded && preferences.getAdSettings().getListUpWhenStart() == 1) || (now-lastLoadTime) > TimeUnit.DAYS.toMillis(1)) {
                         ((DashboardFragment) view).openServerList();
                     }
                 } else {
                     if ((now-lastLoadTime) > TimeUnit.DAYS.toMillis(1)) {
                         ((DashboardFragment) view).openServerList();
                     }
                 }
             }

             CompositeDisposable disposables = (CompositeDisposable) subscriptions;
             // Outside country mode the list comes from the repository refresh stream rather than
             // from a per-country load; the rest of the chain matches the country branch.
             Flowable source = serverRepository.shouldRefreshServers(true);
             FirstSingle serverList = new FirstSingle(source, new ArrayList<>());
             Scheduler io = SchedulerPool.io;
             ObjectHelper.requireNonNull(io, "scheduler is null");
             SingleOperator subscribed = new SingleOperator(serverList, io, 3);
             Scheduler mainThread = AndroidSchedulers.mainThread();
             Single observed = new SingleOperator(subscribed, mainThread, 2);
             ConsumerObserver observer = new ConsumerObserver(2, new PresenterResultHandler(this, 9), new PresenterResultHandler(this, 1));
             observed.subscribe(observer);
             disposables.add(observer);
         }
    }

    public final void updateSelectedServer() {
        Timber.tag("DashboardPresenterImpl");
        AppLogger.log();

        // While the VPN is connected, selectedServer and the displayed server are left untouched.
        if (App.vpnConnected) {
            return;
        }
        // Non-FREE users, including a null userStatus, get the first server; FREE users get
        // whatever findFreeServer returns.
        if (userStatus != Status.FREE) {
            selectedServer = DeviceUtils.firstServer(servers);
        } else {
            selectedServer = DeviceUtils.findFreeServer(servers);
        }
        ((DashboardFragment) view).showServer(selectedServer);
    }

    public final boolean hasServers() {
        return !servers.isEmpty();
    }

    public final Server selectServerByName(String ip) {
        Timber.tag("DashboardPresenterImpl");
        AppLogger.log(ip);

        // The argument is matched as an IP against servers. The result is stored, shown and
        // returned without a null check.
        Server server = DeviceUtils.findServerByIp(ip, servers);
        selectedServer = server;
        ((DashboardFragment) view).showServer(server);
        return server;
    }

    public final void selectDefaultServer() {
        Timber.tag("DashboardPresenterImpl");
        AppLogger.log();

        try {
                boolean nice = false;
                String util;

                // Only a PRO status selects the pro default IPs; FREE and null both use the free
                // defaults.
                if (userStatus == Status.PRO) {
                    nice = true;
                }

            // Four defaults come from adSettings, chosen by status and protocol. For example, a
            // PRO user with the non-default protocol gets getSsLocalProIp.
            if (nice) { // pro default
                if (preferences.isDefaultProtocol()) {
                    util = adSettings.getLocalProIp(); // default OpenVpn pro
                } else {
                    util = adSettings.getSsLocalProIp(); // default ss pro
                }
            } else { // free default
                if (preferences.isDefaultProtocol()) {
                    util = adSettings.getLocalIp(); // default OpenVpn
                } else {
                    util = adSettings.getSsLocalIp(); // default ss
                }
            }

            // selectServerByName also assigns selectedServer and shows the server, so the view is
            // updated before the App fields are set.
            Server server = selectServerByName(util);
            App.fallbackServer = server;
            selectedServer = server;
            App.ready = true;
            // A follow-up runnable is posted 300 ms later on this thread's looper, after App.ready
            // has been set.
            new Handler().postDelayed(new DashboardLoadRunnable(this, 1), 300L);

            if (isViewAttached()) {
                ((DashboardFragment) view).showToastRes(R.string.default_server_selected);
            }
        } catch (Exception e) {
            Timber.tag("DashboardPresenterImpl");
            AppLogger.error(e.getLocalizedMessage());
        }
    }

    public final void setSelectedCountry(VpnCountry country) {

        Timber.tag("DashboardPresenterImpl");
        AppLogger.log();

        // A null country is logged as an error and nothing is stored or loaded.
        if (country == null) {
            Timber.tag("DashboardPresenterImpl");
            AppLogger.error();
            return;
        }

        Timber.tag("DashboardPresenterImpl");
        AppLogger.log(country.displayName);

        // The comparison uses VpnCountry.equals, so an equal but distinct instance also returns
        // early without reloading.
        if (currentCountry != null && currentCountry.equals(country)) {
            return;
        }

        // The country is stored and currentCountry is set before the load finishes. A repeated call
        // with this country is therefore ignored even if the load fails.
        preferences.setCurrentCountry(country);
        currentCountry = country;

        CompositeDisposable disposables = (CompositeDisposable) subscriptions;
        // Region settings load on the IO scheduler and are observed on the main thread, with start
        // and finish handlers attached. The result then goes through SingleFlatMapper with a
        // ServerLoadCallbacks for the same country, and the combined stream is observed on the
        // main thread a second time before reaching its observer.
        ResumeSingle settings = serverRepository.loadSettingsForRegion(country);
        Scheduler io = SchedulerPool.io;
        ObjectHelper.requireNonNull(io, "scheduler is null");
        SingleOperator subscribed = new SingleOperator(settings, io, 3);
        Scheduler mainThread = AndroidSchedulers.mainThread();
        SingleOperator observed = new SingleOperator(subscribed, mainThread, 2);
        SingleOperator started = new SingleOperator(observed, new PresenterResultHandler(this, 0), 1);
        SingleOperator finished = new SingleOperator(started, new DashboardViewActions(this, 2), 0);
        SingleFlatMapper serverFlow = new SingleFlatMapper(finished, new ServerLoadCallbacks(this, country, 0), 0);
        Scheduler mainThreadForServers = AndroidSchedulers.mainThread();
        Single observedServers = new SingleOperator(serverFlow, mainThreadForServers, 2);
        ConsumerObserver observer = new ConsumerObserver(2, new ServerLoadCallbacks(this, country, 1), new ServerLoadCallbacks(this, country, 2));
        observedServers.subscribe(observer);
        disposables.add(observer);
    }

    /**
     * The connect flag is not read here; it is handed to AdSettingsConsumer, which receives the
     * loaded ad settings.
     */
    public final void refreshServers(boolean connect) {
        Timber.tag("DashboardPresenterImpl");
        AppLogger.log(connect);
        // The list opens only when a view is attached, but the settings load is subscribed either
        // way.
        if (isViewAttached()) {
            ((DashboardFragment) view).openServerList();
        }
        CompositeDisposable disposables = (CompositeDisposable) subscriptions;
        Single settings = serverRepository.loadAdSettings();
        Scheduler io = SchedulerPool.io;
        ObjectHelper.requireNonNull(io, "scheduler is null");
        SingleOperator subscribed = new SingleOperator(settings, io, 3);
        Scheduler mainThread = AndroidSchedulers.mainThread();
        Single observed = new SingleOperator(subscribed, mainThread, 2);
        ConsumerObserver observer = new ConsumerObserver(2, new AdSettingsConsumer(this, connect), new PresenterResultHandler(this, 3));
        observed.subscribe(observer);
        disposables.add(observer);
    }

    public final void updateConnectionState(boolean restore, boolean force) {
        Timber.tag("DashboardPresenterImpl");
        AppLogger.log(restore, force);
        ((DashboardFragment) view).openServerList();
        // The saved server is read first. It is only used when the VPN is not connected.
        Server server = preferences.getServer();
        // While connected, only the protocol check and connection UI are refreshed, and
        // App.startupEnabled is not touched.
        if (App.vpnConnected) {
            ((DashboardFragment) view).checkProtocol(preferences.getSelectedProtocol());
            ((DashboardFragment) view).updateConnectionUi(App.vpnConnected);
            return;
        }
        // A restore is honored only while App.startupEnabled is set. It is cleared further
        // down after a restore, so this happens once per start.
        if (!App.startupEnabled) {
            restore = false;
        }
        SharedPreferences prefs = preferences.prefs;
        // force shows the saved server even if it is null and ignores both settings flags. It
        // returns before App.startupEnabled is cleared, so a forced call leaves a pending restore
        // in place.
        if (force) {
            selectedServer = server;
            // The selected protocol is reset to the stored protocol_for_default value, which is 0
            // when the key is missing.
            preferences.setSelectedProtocol(prefs.getInt("protocol_for_default", 0));
            ((DashboardFragment) view).showServer(server);
            ((DashboardFragment) view).checkProtocol(preferences.getSelectedProtocol());
            reloadNeeded = false;
            ((DashboardFragment) view).updateConnectionUi(App.vpnConnected);
            return;
        }
        // A restore needs a saved server, an attached view, and neither pingServerSetting nor minClientsSetting.
        if (server != null && restore && !pingServerSetting && !minClientsSetting && isViewAttached()) {
            selectedServer = server;
            preferences.setSelectedProtocol(prefs.getInt("protocol_for_default", 0));
            ((DashboardFragment) view).showServer(server);
            reloadNeeded = false;
        } else if (server != null && !restore && prefs.getInt("protocol_for_default", 0) == preferences.getSelectedProtocol() && isViewAttached()) {
            selectedServer = server;
            ((DashboardFragment) view).showServer(server);
            reloadNeeded = false;
        } else if (!restore && !pingServerSetting && !minClientsSetting) {
            reloadNeeded = true;
            // A null adSettings is filled from preferences here, so later reads such as
            // selectDefaultServer have a value to use.
            if (adSettings == null) {
                adSettings = preferences.getAdSettings();
            }
        }
        ((DashboardFragment) view).checkProtocol(preferences.getSelectedProtocol());
        if (restore) {
            App.startupEnabled = false;
        }
        ((DashboardFragment) view).updateConnectionUi(App.vpnConnected);
    }


    public final void connectTo(Server server) {
        Timber.tag("DashboardPresenterImpl");
        // server must be non-null, since getIp is called on it before anything else.
        AppLogger.log(server.getIp());
        String util = server.getName();
        DeviceUtils.savePreference(context, "KEY_SELECTED_SERVER_NAME", util);


        // verifyInstaller runs only for the default protocol, and it runs before the config
        // request is built.
        if (preferences.isDefaultProtocol()) {
            ((DashboardFragment) view).verifyInstaller();
        }
        Single stream;
        // With country mode set, the config is requested for the current region.
        if (DeviceUtils.isCountryMode()) {
            // Outside country mode the config is fetched by IP alone, without the region.
            stream = serverRepository.fetchServerConfigFor(server.getIp(), this.currentCountry);
        } else {
            stream = serverRepository.fetchServerConfig(server.getIp());
        }

        CompositeDisposable disposables = (CompositeDisposable) subscriptions;
        Scheduler io = SchedulerPool.io;
        ObjectHelper.requireNonNull(io, "scheduler is null");
        SingleOperator subscribed = new SingleOperator(stream, io, 3);
        Scheduler mainThread = AndroidSchedulers.mainThread();
        SingleOperator observed = new SingleOperator(subscribed, mainThread, 2);
        // The start and finish handlers differ from the ones connect uses, while the success and
        // error handlers are the same.
        SingleOperator started = new SingleOperator(observed, new PresenterResultHandler(this, 2), 1);
        Single finished = new SingleOperator(started, new DashboardViewActions(this, 0), 0);
        ConsumerObserver observer = new ConsumerObserver(2, new PresenterResultHandler(this, 17), new PresenterResultHandler(this, 1));
        finished.subscribe(observer);
        disposables.add(observer);
    }

    public final void connect() {

        Timber.tag("DashboardPresenterImpl");
        AppLogger.log();

        // Nothing happens without a selected server or while the VPN is connected.
        if (selectedServer != null && !App.vpnConnected) {

            String util = selectedServer.getName();
            DeviceUtils.savePreference(context, "KEY_SELECTED_SERVER_NAME", util);

            // Unlike connectTo, this path also clears App.rewardPending and App.currentServer
            // before fetching the config.
            App.rewardPending = false;

            App.currentServer = null;

            Timber.tag("DashboardPresenterImpl");
            AppLogger.log();
            if (selectedServer != null) {
                DeviceUtils.savePreference(context, "KEY_SELECTED_SERVER_NAME", selectedServer.getName());
            }

            // The selection is read into a final local before the stream is built.
            final Server server = this.selectedServer;

            if (preferences.isDefaultProtocol()) {
                ((DashboardFragment) view).verifyInstaller();
            }
            Single stream;
            if (DeviceUtils.isCountryMode()) {
                stream = serverRepository.fetchServerConfigFor(server.getIp(), this.currentCountry);
            } else {
                stream = serverRepository.fetchServerConfig(server.getIp());
            }

            CompositeDisposable disposables = (CompositeDisposable) subscriptions;
            Scheduler io = SchedulerPool.io;
            ObjectHelper.requireNonNull(io, "scheduler is null");
            SingleOperator subscribed = new SingleOperator(stream, io, 3);
            Scheduler mainThread = AndroidSchedulers.mainThread();
            SingleOperator observed = new SingleOperator(subscribed, mainThread, 2);
            SingleOperator started = new SingleOperator(observed, new PresenterResultHandler(this, 16), 1);
            Single finished = new SingleOperator(started, new DashboardViewActions(this, 6), 0);
            ConsumerObserver observer = new ConsumerObserver(2, new PresenterResultHandler(this, 17), new PresenterResultHandler(this, 1));
            finished.subscribe(observer);
            disposables.add(observer);
        }
    }

    public final void onConnectClicked() {

        Timber.tag("DashboardPresenterImpl");
        AppLogger.log();

        if (this.selectedServer != null && !App.vpnConnected) {

            String util = selectedServer.getName();
            DeviceUtils.savePreference(this.context, "KEY_SELECTED_SERVER_NAME", util);

            // A non-PRO user, including a null status, who picks a non-FREE server gets the pro
            // dialog instead of a connection. For example, FREE user plus PRO server gives the
            // dialog.
            if (Status.PRO != userStatus && Status.FREE != this.selectedServer.getStatus()) {

                ((DashboardFragment) view).onDisconnectButtonClick();
                DashboardFragment fragment = (DashboardFragment) view;
                Server server = selectedServer;
                // The dialog is shown only when the fragment has a navigationHost. That host is
                // cast to NavigationActivity, so any other DialogListener implementation would
                // throw ClassCastException.
                DialogListener listener = fragment.navigationHost;
                if (listener != null) {
                    ((NavigationActivity) listener).showProDialog(server);
                }
                return;
            }

            // Only servers allowed for this user reach connectTo, with the reward flag cleared
            // first.
            App.rewardPending = false;
            connectTo(this.selectedServer);
        }
    }

    public final void onDisconnected() {
        Timber.tag("DashboardPresenterImpl");
        AppLogger.log();

        // Clearing the flag first lets updateSelectedServer, connect and pingServers act again
        // after this call.
        App.vpnConnected = false;
        // queuedServers is refilled from pendingServers, each server once, for the next attempt.
        queuedServers.clear();
        queuedServers.addAll(this.pendingServers);

                // The view is updated only when attached, and the timer text resets only if the
                // fragment has a timerView.
                if (isViewAttached()) {
                    ((DashboardFragment) view).applyVpnState(false, App.rewardPending, null, null);
                    TextView timerView = ((DashboardFragment) view).timerView;
                    if (timerView != null) {
                        timerView.setText(R.string.timer_zero);
                    }
                }

        // A null value is stored for the selected-server name key, replacing the name saved on
        // connect.
        DeviceUtils.savePreference(context, "KEY_SELECTED_SERVER_NAME", null);
    }


    public final void pingServers(boolean now) {

        Timber.tag("DashboardPresenterImpl");
        AppLogger.log();

        // The toast-and-return needs both conditions. While connected with no view attached, this
        // check does not stop the method and pinging goes ahead.
        if (App.vpnConnected && isViewAttached()) {
            ((DashboardFragment) view).showToastRes(R.string.ping_blocked_while_connected);
            return;
        }

        // The try counter is reset to 0 through apply, which updates memory at once and writes to
        // disk asynchronously.
        preferences.prefs.edit().putInt("key_try_count", 0).apply();

        List free = new ArrayList();
        List pro = new ArrayList();

        // For non-PRO users the list splits by server status; for example, 5 servers with 2 FREE
        // give 2 free and 3 pro. PRO users put everything in free, leaving pro empty.
        if (userStatus != Status.PRO) {
            for (Server server : (List<Server>) servers) {
                if (server.getStatus() == Status.FREE) {
                    free.add(server);
                } else {
                    pro.add(server);
                }
            }
        } else {
            free.addAll(servers);
        }

        long time = preferences.prefs.getLong("key_ping_time", 0L);
        // With now set and a recent key_ping_time, existing ping values are reused. A stored 0
        // means no ping time is on record.
        if (now && DeviceUtils.isRecent(time)) {
            selectFastestServer(free);
        } else {
            // Free and pro servers are pinged in two independent chains with their own handlers,
            // both added to the same composite. Nothing orders which one finishes first.
            CompositeDisposable disposables = (CompositeDisposable) subscriptions;
            FirstSingle stream = serverPinger.createSignalStream(free);
            Scheduler io = SchedulerPool.io;
            ObjectHelper.requireNonNull(io, "scheduler is null");
            SingleOperator subscribed = new SingleOperator(stream, io, 3);
            Scheduler mainThread = AndroidSchedulers.mainThread();
            SingleOperator observed = new SingleOperator(subscribed, mainThread, 2);
            SingleOperator started = new SingleOperator(observed, new PresenterResultHandler(this, 4), 1);
            Single finished = new SingleOperator(started, new DashboardViewActions(this, 1), 0);
            ConsumerObserver observer = new ConsumerObserver(2, new PresenterResultHandler(this, 5), new StatelessCallbacks(26));
            finished.subscribe(observer);
            disposables.add(observer);

            // The pro chain is built only when pro servers exist, which never happens for PRO
            // users.
            if (!pro.isEmpty()) {
                CompositeDisposable proDisposables = (CompositeDisposable) subscriptions;
                stream = serverPinger.createSignalStream(pro);
                Scheduler proIo = SchedulerPool.io;
                ObjectHelper.requireNonNull(proIo, "scheduler is null");
                SingleOperator proSubscribed = new SingleOperator(stream, proIo, 3);
                Scheduler proMainThread = AndroidSchedulers.mainThread();
                SingleOperator proObserved = new SingleOperator(proSubscribed, proMainThread, 2);
                SingleOperator proStarted = new SingleOperator(proObserved, new PresenterResultHandler(this, 6), 1);
                Single proFinished = new SingleOperator(proStarted, new DashboardViewActions(this, 3), 0);
                ConsumerObserver proObserver = new ConsumerObserver(2, new PresenterResultHandler(this, 7), new StatelessCallbacks(27));
                proFinished.subscribe(proObserver);
                proDisposables.add(proObserver);
            }
        }
    }

    public final void selectServer(Server server) {
        Timber.tag("DashboardPresenterImpl");
        AppLogger.log(server.getIp());

        String name = server.getName();
        DeviceUtils.savePreference(context, "KEY_SELECTED_SERVER_NAME", name);

        if (!isViewAttached()) {
            return;
        }
        try {
            selectedServer = server;
            App.ready = true;
            App.fallbackServer = server;
            ((DashboardFragment) view).showServer(server);
        } catch (Exception e) {
            Timber.tag("DashboardPresenterImpl");
            AppLogger.error(e.getLocalizedMessage());
        }
    }

    public final void selectFastestServer(List servers) {
        Server best = null;

        // A ping of 0 counts as unmeasured and is skipped. For pings 0, 120, 80, 80 the pick moves
        // to 120, then to the first 80, and stays there because the comparison is strict.
        for (Server s : (List<Server>) servers) {
            // 1) Erster "nutzbarer" Server
            if (best == null && s.getPing() != 0f) {
                best = s;
                continue;
            }
            // 2) Wenn best existiert und der aktuelle s einen besseren Ping hat
            if (best != null && best.getPing() > s.getPing() && s.getPing() != 0f) {
                best = s;
            }
        }

        for (int i=0; i < servers.size(); i++) {
            String n = ((Server)servers.get(i)).getName();
            double p = ((Server)servers.get(i)).getPing();
        }

        // If every ping is 0 or the list is empty, best stays null. selectedServer and
        // App.fallbackServer then become null and no server is shown.
        selectedServer = best;
        App.ready = true;
        App.fallbackServer = selectedServer;

        if (isViewAttached() && selectedServer != null) {
            ((DashboardFragment) view).showServer(selectedServer);
            ((DashboardFragment) view).showToastRes(R.string.fastest_server_selected);
        }

        // An automatic connection starts only on a first launch with analytics enabled and a
        // pending connect. Clearing connectPending and App.analyticsEnabled makes it happen at
        // most once.
        if (App.analyticsEnabled && App.firstLaunch && connectPending && isViewAttached()) {
            ((DashboardFragment) view).startConnection(connectPending);
            connectPending = false;
            App.analyticsEnabled = false;
        }
        // App.firstLaunch is cleared on every call, whether or not a server was found.
        App.firstLaunch = false;
    }

    /**
     * Misst alle Server, bei denen ping == 0f.
     */
    public final void measurePendingPings(List<Server> pending) {

        // 1) Liste der Server filtern
        List<Server> toPing = new ArrayList<>();

        for (Server s : pending) {
            // The ping is compared exactly with 0f, so any nonzero value, however small, counts as
            // already measured.
            if (s.getPing() == 0f) {
                toPing.add(s);
            }
        }

        // With nothing left to measure, no stream is built and no handler runs.
        if (toPing.isEmpty()) {
            return; // nichts zu tun
        }

        // 2) Messen
        CompositeDisposable sub = (CompositeDisposable) subscriptions;

        // Only the zero-ping subset is measured, and its results go to this chain's own start,
        // finish and success handlers.
        FirstSingle stream = serverPinger.createSignalStream(toPing);
        Scheduler io = SchedulerPool.io;
        ObjectHelper.requireNonNull(io, "scheduler is null");
        SingleOperator subscribed = new SingleOperator(stream, io, 3);
        Scheduler mainThread = AndroidSchedulers.mainThread();
        SingleOperator observed = new SingleOperator(subscribed, mainThread, 2);
        SingleOperator started = new SingleOperator(observed, new PresenterResultHandler(this, 12), 1);
        Single finished = new SingleOperator(started, new DashboardViewActions(this, 4), 0);
        ConsumerObserver observer = new ConsumerObserver(2, new PresenterResultHandler(this, 13), new StatelessCallbacks(29));
        finished.subscribe(observer);
        sub.add(observer);
    }
}
