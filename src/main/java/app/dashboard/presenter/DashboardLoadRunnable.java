/*
 * Runs one of three dashboard start-up steps on the presenter, chosen by kind. The first step
 * wires two event streams into the presenter's subscriptions and restores the subscription status,
 * country and saved action flags from preferences. It then either starts a server search plus a
 * list load or shows the stored server. The second step starts a connection that an earlier run
 * flagged as pending, at most once. The third selects the default server. All state is read from
 * and written to the presenter and to static App fields shared with the other callbacks.
 */
package app.dashboard.presenter;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.example.tap2free.App;
import com.example.tap2free.data.pojo.Status;
import com.example.tap2free.feature.dashboard.DashboardFragment;

import app.ads.Globals;
import app.ads.SettingsStore;
import app.repository.ConfigRepository;
import timber.log.Timber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Scheduler;
import app.reactive.schedulers.SchedulerPool;
import app.reactive.single.ConsumerObserver;
import app.reactive.single.SingleOperator;
import app.rx.observers.CallbackObserver;
import logging.AppLogger;
import app.vpn.util.DeviceUtils;

import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Single;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.internal.functions.Functions;

/**
 * Runnable posted by DashboardPresenter.
 * kind 0 subscribes to the event streams and restores the saved state,
 * kind 1 starts a pending connection, any other kind selects the default server.
 */
public final class DashboardLoadRunnable implements Runnable {

    /**
     * Picks the branch of run(): 0, 1, or any other value.
     */
    public final int kind;
    public final DashboardPresenter $p;

    public DashboardLoadRunnable(DashboardPresenter presenter, int kind) {
        this.kind = kind;
        this.$p = presenter;
    }

    @Override
    public final void run() {
        DashboardPresenter p = $p;
        switch (kind) {
            case 0: {
                        Timber.Forest log = Timber.Forest;
                        log.tag("DashboardPresenterImpl");
                        AppLogger.debug();
                        log.tag("DashboardPresenterImpl");
                        AppLogger.debug();
                        // Observers are added to this container so they are held with the
                        // presenter's other subscriptions and can be disposed as a group.
                        CompositeDisposable disposables = p.subscriptions;
                        // retry(5) resubscribes up to five times after an error, so the events keep
                        // reaching the presenter. Events are produced on
                        // the IO pool and consumed on the main thread, where the view can be
                        // touched.
                        Observable serverStream = Globals.vpnConnected.retry(5)
                                .subscribeOn(SchedulerPool.io)
                                .observeOn(AndroidSchedulers.mainThread());
                        // The handlers are picked by numeric kind. The value and error handlers of
                        // this stream get no completion work, hence the empty action.
                        PresenterResultHandler serverConsumer = new PresenterResultHandler(p, 8);
                        StatelessCallbacks serverErrorConsumer = new StatelessCallbacks(28);
                        Action emptyAction = Functions.EMPTY_ACTION;
                        CallbackObserver serverObserver = new CallbackObserver(serverConsumer, serverErrorConsumer, emptyAction);
                        serverStream.subscribe(serverObserver);
                        disposables.add(serverObserver);
                        log.tag("DashboardPresenterImpl");
                        AppLogger.debug();
                        Observable connectionStream = Globals.sessionTimeLeft.retry(5)
                                .subscribeOn(SchedulerPool.io)
                                .observeOn(AndroidSchedulers.mainThread());
                        PresenterResultHandler connectionConsumer = new PresenterResultHandler(p, 14);
                        // Connection errors are only logged. The completion action runs once the
                        // session's time source completes.
                        StatelessCallbacks connectionErrorConsumer = new StatelessCallbacks(0);
                        DashboardViewActions connectionComplete = new DashboardViewActions(p, 5);
                        CallbackObserver connectionObserver = new CallbackObserver(connectionConsumer, connectionErrorConsumer, connectionComplete);
                        connectionStream.subscribe(connectionObserver);
                        p.subscriptions.add(connectionObserver);
                        log.tag("DashboardPresenterImpl");
                        AppLogger.debug();
                        ConfigRepository repository = p.serverRepository;
                        // The status is read before the view update below, which is skipped when
                        // the status is null. It is stored on the presenter even if no view is
                        // attached.
                        p.userStatus = repository.prefs.getSubscriptionStatus();
                        if (p.isViewAttached()) {
                            Status status = p.userStatus;
                            if (status != null) {
                                DashboardFragment fragment = (DashboardFragment) p.view;
                                try {
                                    boolean isPro = Status.PRO == status;
                                    if (fragment.focusAnchorView != null) {
                                        // Hidden for PRO users: INVISIBLE while Singapore, GONE otherwise
                                        if (DeviceUtils.isSingaporeMode()) {
                                            fragment.focusAnchorView.setVisibility(isPro ? 4 : 0);
                                        } else {
                                            fragment.focusAnchorView.setVisibility(isPro ? 8 : 0);
                                        }
                                    }
                                } catch (Exception e) {
                                    AppLogger.error("error");
                                }
                            }
                        }
                        // In country mode the stored country is restored only when the presenter
                        // has none yet, so a country already held in memory is kept.
                        boolean countryMode = DeviceUtils.isCountryMode();
                        SettingsStore preferences = p.preferences;
                        if (countryMode) {
                            Timber.tag("DashboardPresenterImpl");
                            AppLogger.debug();
                            if (p.currentCountry == null) {
                                // The stored country is cached on the presenter and the same value
                                // is written back to preferences.
                                preferences.setCurrentCountry(p.currentCountry = preferences.getCurrentCountry());
                                if (p.currentCountry != null && p.isViewAttached()) {
                                    ((DashboardFragment) p.view).selectCountryChip(p.currentCountry);
                                }
                            }
                        }
                        log.tag("DashboardPresenterImpl");
                        AppLogger.debug();
                        // With no pending server address (null or empty), the saved action and
                        // flags are read and servers are loaded. With a pending address, the
                        // stored server is shown directly and no loading starts here.
                        if (TextUtils.isEmpty(p.pendingServerIp)) {
                            p.pendingAction = preferences.prefs.getString("key_action", "");
                            // Clearing the action right after reading it makes it apply once; a
                            // later run reads the default empty string.
                            preferences.setAction(null);
                            log.tag("DashboardPresenterImpl");
                            AppLogger.debug(p.pendingAction);
                            log.tag("DashboardPresenterImpl");
                            AppLogger.debug();
                            SharedPreferences prefs = preferences.prefs;
                            p.connectPending = prefs.getBoolean("key_start_vpn", false);
                            log.tag("DashboardPresenterImpl");
                            AppLogger.debug();
                            p.pingServerSetting = prefs.getBoolean("key_ping_server", false);
                            log.tag("DashboardPresenterImpl");
                            AppLogger.debug();
                            // The assignment both stores the flag and decides the branch. It
                            // defaults to true when never stored, so the search runs unless it was
                            // turned off.
                            if (p.minClientsSetting = prefs.getBoolean("key_find_min_clients_server", true)) {
                                log.tag("DashboardPresenterImpl");
                                AppLogger.debug();
                                if (p.isViewAttached()) {
                                    ((DashboardFragment) p.view).openServerList();
                                }
                                CompositeDisposable searchDisposables = p.subscriptions;
                                // The first operator subscribes to this load on the IO pool, and
                                // the second delivers its outcome on the main thread to the result
                                // handler or the error handler. ObjectHelper throws on a null
                                // scheduler before anything is subscribed.
                                Single search = repository.loadAdSettings();
                                Scheduler ioScheduler = SchedulerPool.io;
                                ObjectHelper.requireNonNull(ioScheduler, "scheduler is null");
                                SingleOperator subscribedSearch = new SingleOperator(search, ioScheduler, 3);
                                Scheduler mainScheduler = AndroidSchedulers.mainThread();
                                SingleOperator observedSearch = new SingleOperator(subscribedSearch, mainScheduler, 2);
                                PresenterResultHandler onSearchResult = new PresenterResultHandler(p, 10);
                                PresenterResultHandler onSearchError = new PresenterResultHandler(p, 11);
                                ConsumerObserver searchObserver = new ConsumerObserver(2, onSearchResult, onSearchError);
                                observedSearch.subscribe(searchObserver);
                                searchDisposables.add(searchObserver);
                            }
                            // Called whether or not the search started, and without waiting for
                            // it.
                            p.loadServers();
                        } else {
                            ((DashboardFragment) p.view).showServer(preferences.getServer());
                        }
                        // Runs in both branches, after the restored state above is in place.
                        p.updateConnectionState(true, false);
                    }
                    break;
            case 1: {
                        // All four conditions must hold. Clearing connectPending and
                        // analyticsEnabled afterwards means a repeated run cannot start the
                        // connection a second time.
                        if (App.analyticsEnabled && App.firstLaunch && p.connectPending && p.isViewAttached()) {
                            ((DashboardFragment) p.view).startConnection(p.connectPending);
                            p.connectPending = false;
                            App.analyticsEnabled = false;
                        }
                        // This flag is cleared even when no connection started. Later runs of this
                        // kind then do nothing until ServerLoadCallbacks sets it to true again,
                        // and AdSettingsConsumer's first-launch branch stops choosing the default
                        // server.
                        App.firstLaunch = false;
                    }
                    break;
            default: {
                        p.selectDefaultServer();
                    }
                    break;
        }
    }
}
