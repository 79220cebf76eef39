package app.dashboard.presenter;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.example.tap2free.App;
import com.example.tap2free.data.pojo.Status;
import com.example.tap2free.feature.dashboard.DashboardFragment;

import app.ads.AppEvents;
import app.ads.SettingsStore;
import app.data.ServerRepository;
import app.log.Logger;
import app.rx.android.HandlerTaskScheduler;
import app.rx.android.MainThread;
import app.rx.core.Stream;
import app.rx.core.TaskScheduler;
import app.rx.core.ValueSource;
import app.rx.disposables.DisposableBag;
import app.rx.internal.EmptyAction;
import app.rx.internal.FunctionUtils;
import app.rx.observers.CallbackObserver;
import app.rx.schedulers.SchedulerPool;
import app.rx.single.CallbackSingleObserver;
import app.rx.single.ScheduledSingle;
import app.shared.SharedConsumers;
import app.util.LogTree;
import app.vpn.util.DeviceUtils;

/**
 * Runnable posted by DashboardPresenter.
 * kind 0 subscribes to the event streams and restores the saved state,
 * kind 1 starts a pending connection, any other kind selects the default server.
 */
public final class DashboardLoadRunnable implements Runnable {

    public final int kind;
    public final DashboardPresenter $p;

    /**
     * kind picks the branch that run() takes: 0 restores state, 1 starts a pending connection, and
     * every other value selects the default server.
     */
    public DashboardLoadRunnable(DashboardPresenter presenter, int kind) {
        this.kind = kind;
        this.$p = presenter;
    }

    @Override
    public final void run() {
        DashboardPresenter p = $p;
        switch (kind) {
            case 0: {
                        LogTree log = Logger.instance;
                        log.tag("DashboardPresenterImpl");
                        LogTree.debug();
                        log.tag("DashboardPresenterImpl");
                        LogTree.debug();
                        DisposableBag disposables = p.disposables;
                        // take(5) ends this subscription after five server events, so later events
                        // reach the presenter only if it subscribes again. Events are produced on
                        // the IO pool and consumed on the main thread, where the view can be
                        // touched.
                        Stream serverStream = AppEvents.serverEvents.take(5)
                                .subscribeOn(SchedulerPool.IO)
                                .observeOn(MainThread.scheduler());
                        DashboardConsumers serverConsumer = new DashboardConsumers(p, 8);
                        SharedConsumers serverErrorConsumer = new SharedConsumers(28);
                        EmptyAction emptyAction = FunctionUtils.EMPTY_ACTION;
                        CallbackObserver serverObserver = new CallbackObserver(serverConsumer, serverErrorConsumer, emptyAction);
                        serverStream.subscribe(serverObserver);
                        // Keeping the observer in the presenter's bag lets disposing the bag
                        // cancel the subscription.
                        disposables.add(serverObserver);
                        log.tag("DashboardPresenterImpl");
                        LogTree.debug();
                        Stream connectionStream = AppEvents.connectionEvents.take(5)
                                .subscribeOn(SchedulerPool.IO)
                                .observeOn(MainThread.scheduler());
                        DashboardConsumers connectionConsumer = new DashboardConsumers(p, 14);
                        // Connection errors are only logged. The completion action runs once
                        // take(5) has passed five events or the source completes.
                        DashboardCallbacks2 connectionErrorConsumer = new DashboardCallbacks2(0);
                        DashboardViewActions connectionComplete = new DashboardViewActions(p, 5);
                        CallbackObserver connectionObserver = new CallbackObserver(connectionConsumer, connectionErrorConsumer, connectionComplete);
                        connectionStream.subscribe(connectionObserver);
                        p.disposables.add(connectionObserver);
                        log.tag("DashboardPresenterImpl");
                        LogTree.debug();
                        ServerRepository repository = p.serverRepository;
                        // The status is stored before the view is touched. A null status leaves
                        // the upgrade button unchanged.
                        p.userStatus = repository.statusStore.getStatus();
                        if (p.isViewAttached()) {
                            Status status = p.userStatus;
                            if (status != null) {
                                DashboardFragment fragment = (DashboardFragment) p.view;
                                // A failure while updating the button is logged and does not stop
                                // the rest of the restore.
                                try {
                                    boolean isPro = Status.PRO == status;
                                    if (fragment.upgradeButton != null) {
                                        // Hidden for PRO users: INVISIBLE while connecting, GONE otherwise
                                        if (DeviceUtils.isVpnConnecting()) {
                                            fragment.upgradeButton.setVisibility(isPro ? 4 : 0);
                                        } else {
                                            fragment.upgradeButton.setVisibility(isPro ? 8 : 0);
                                        }
                                    }
                                } catch (Exception e) {
                                    Logger.logError();
                                }
                            }
                        }
                        boolean vpnConnected = DeviceUtils.isVpnConnected();
                        SettingsStore preferences = p.preferences;
                        if (vpnConnected) {
                            Logger.instance.tag("DashboardPresenterImpl");
                            LogTree.debug();
                            // The saved last server is read only while the presenter holds none.
                            // It is shown only when it is non-null and a view is attached.
                            if (p.lastServer == null) {
                                preferences.setLastServer(p.lastServer = preferences.getLastServer());
                                if (p.lastServer != null && p.isViewAttached()) {
                                    ((DashboardFragment) p.view).showLastServer(p.lastServer);
                                }
                            }
                        }
                        log.tag("DashboardPresenterImpl");
                        LogTree.debug();
                        // Saved action, start flag and search flags are read only when no server
                        // name is pending; otherwise the saved selection is restored. The action
                        // is cleared right after it is read, so it is consumed only once.
                        if (TextUtils.isEmpty(p.pendingServerName)) {
                            p.pendingAction = preferences.prefs.getString("key_action", "");
                            preferences.setAction(null);
                            log.tag("DashboardPresenterImpl");
                            LogTree.debug(p.pendingAction);
                            log.tag("DashboardPresenterImpl");
                            LogTree.debug();
                            SharedPreferences prefs = preferences.prefs;
                            p.pendingConnect = prefs.getBoolean("key_start_vpn", false);
                            log.tag("DashboardPresenterImpl");
                            LogTree.debug();
                            p.pingServer = prefs.getBoolean("key_ping_server", false);
                            log.tag("DashboardPresenterImpl");
                            LogTree.debug();
                            // The assignment inside the condition stores the flag on the presenter
                            // and tests it at the same time. It defaults to true when it was never
                            // saved.
                            if (p.findMinClients = prefs.getBoolean("key_find_min_clients_server", true)) {
                                log.tag("DashboardPresenterImpl");
                                LogTree.debug();
                                if (p.isViewAttached()) {
                                    ((DashboardFragment) p.view).showServerSearch();
                                }
                                DisposableBag searchDisposables = p.disposables;
                                ValueSource search = repository.findMinClientsServer();
                                TaskScheduler ioScheduler = SchedulerPool.IO;
                                FunctionUtils.requireNonNull(ioScheduler, "scheduler is null");
                                // The search subscribes on the IO pool and delivers on the main
                                // thread. Its result and its error both go back to the presenter.
                                ScheduledSingle subscribedSearch = new ScheduledSingle(search, ioScheduler, 3);
                                HandlerTaskScheduler mainScheduler = MainThread.scheduler();
                                ValueSource observedSearch = new ScheduledSingle(subscribedSearch, mainScheduler, 2);
                                DashboardConsumers onSearchResult = new DashboardConsumers(p, 10);
                                DashboardConsumers onSearchError = new DashboardConsumers(p, 11);
                                CallbackSingleObserver searchObserver = new CallbackSingleObserver(2, onSearchResult, onSearchError);
                                observedSearch.subscribe(searchObserver);
                                searchDisposables.add(searchObserver);
                            }
                            // Servers are loaded whether or not the search was started.
                            p.loadServers(true, false);
                        } else {
                            ((DashboardFragment) p.view).restoreSelection(preferences.getCurrentSelection());
                        }
                        // Runs on both paths, after the restore, so the shown connection state
                        // reflects the restored values.
                        p.updateConnectionState();
                    }
                    break;
            case 1: {
                        // The connection starts at most once: pendingConnect and analyticsEnabled
                        // are cleared after starting, so a second run does nothing. firstLaunch is
                        // cleared even when nothing started.
                        if (App.analyticsEnabled && App.firstLaunch && p.pendingConnect && p.isViewAttached()) {
                            ((DashboardFragment) p.view).startConnection(p.pendingConnect);
                            p.pendingConnect = false;
                            App.analyticsEnabled = false;
                        }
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
