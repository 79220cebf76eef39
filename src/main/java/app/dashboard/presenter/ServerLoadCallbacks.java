/*
 * Loads the servers of one country in two steps. As a Function, apply() takes the country's ad
 * settings, stores them, and returns a Single over that country's servers. As a Consumer, kind 1
 * receives a server list and any other kind receives a load error. A loaded list replaces the
 * presenter's servers, rebuilds its two candidate lists, resets the shared App selection flags and
 * selects the default server. An error hides the loading indicator and shows an alert.
 */
package app.dashboard.presenter;

import com.example.tap2free.App;
import com.example.tap2free.R;
import com.example.tap2free.data.pojo.AdSettings;
import com.example.tap2free.data.pojo.Server;
import com.example.tap2free.data.pojo.Status;
import com.example.tap2free.feature.dashboard.DashboardFragment;
import com.example.tap2free.feature.navigation.NavigationActivity;

import app.repository.ConfigRepository;
import dialogs.AlertDialogBuilder;
import timber.log.Timber;
import settings.Navigator;
import app.navigation.DialogButtonListener;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import flowable.FunctionFlowable;
import streams.FirstSingle;
import ui.AlertParams;
import logging.AppLogger;
import app.vpn.util.VpnCountry;
import app.vpn.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the servers of a country and handles the loaded list (kind 1) or a load error (other kinds).
 */
public final class ServerLoadCallbacks implements Function, Consumer {

    public final int kind;
    public final DashboardPresenter presenter;
    public final VpnCountry country;

    /**
     * country is the country whose servers are loaded. kind decides whether accept() treats its
     * argument as a list or as an error.
     */
    public ServerLoadCallbacks(DashboardPresenter presenter, VpnCountry country, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.country = country;
    }

    @Override
    public Object apply(Object value) {
        AdSettings settings = (AdSettings) value;
        DashboardPresenter p = presenter;
        Timber.tag("DashboardPresenterImpl");
        VpnCountry key = country;
        // country must be non-null, because its displayName is read here and in accept().
        AppLogger.debug(key.displayName);
        App.networkAvailable = true;
        p.adSettings = settings;
        ConfigRepository repository = p.serverRepository;
        // The settings are stored twice: on the presenter, and in repository settings under this
        // country.
        repository.settings.setAdSettingsFor(key, settings);
        FunctionFlowable servers = repository.loadServersFor(key);
        ArrayList list = new ArrayList<>();
        // A new empty list is created on every call, so no list is shared between loads.
        return new FirstSingle(servers, list);
    }

    @Override
    public void accept(Object value) {
        VpnCountry key = country;
        DashboardPresenter p = presenter;
        switch (kind) {
            case 1: {
                        List list = (List) value;
                        Timber.tag("DashboardPresenterImpl");
                        AppLogger.debug(key.displayName);
                        ArrayList pendingServers = p.pendingServers;
                        // Both lists belong to the presenter and are reused, so they are emptied
                        // first; otherwise servers of the previous country would remain in them.
                        pendingServers.clear();
                        ArrayList queuedServers = p.queuedServers;
                        queuedServers.clear();
                        p.servers = list;
                        // Resets shared selection state. With no fallback server and firstLaunch
                        // true, AdSettingsConsumer's next call falls back to the default server,
                        // and DashboardLoadRunnable kind 1 may again start a pending connection.
                        App.ready = false;
                        App.fallbackServer = null;
                        App.firstLaunch = true;
                        boolean isPremium = p.userStorage.getSubscriptionStatus() == Status.PRO;
                        // Candidates are collected only while the mode is country or Singapore;
                        // otherwise both lists stay empty. PRO users get every server of the
                        // country, others only FREE ones. The country match ignores case.
                        if (DeviceUtils.isCountryMode() || DeviceUtils.isSingaporeMode()) {
                            for (Server server : (List<Server>) p.servers) {
                                // Example: for the country Germany with servers A (germany,
                                // non-FREE), B (GERMANY, FREE) and C (France, FREE), a PRO user
                                // gets A and B and anyone else gets only B. C matches no one. Each
                                // match goes into both lists.
                                boolean matchesCountry = server.getCountry().equalsIgnoreCase(key.displayName);
                                boolean isFreeServer = server.getStatus() == Status.FREE;
                                if (isPremium && matchesCountry) {
                                    pendingServers.add(server);
                                    queuedServers.add(server);
                                } else if (!isPremium && matchesCountry && isFreeServer) {
                                    pendingServers.add(server);
                                    queuedServers.add(server);
                                }
                            }
                        }
                        // Both are cleared so the default selection below starts without an
                        // earlier choice or pending address.
                        p.selectedServer = null;
                        p.pendingServerIp = null;
                        p.selectDefaultServer();
                        return;
                    }
            default: {
                        Throwable throwable = (Throwable) value;
                        Timber.tag("DashboardPresenterImpl");
                        AppLogger.error(key.displayName, throwable.getLocalizedMessage());
                        // The alert needs an attached view whose backPressHost is set. Otherwise
                        // the error is only logged and the loading indicator is left as it is.
                        if (p.isViewAttached()) {
                            Navigator navigator = ((DashboardFragment) p.view).backPressHost;
                            if (navigator != null) {
                                NavigationActivity activity = (NavigationActivity) navigator;
                                try {
                                    // Loading is hidden before the dialog is built, so a failure
                                    // while building still leaves it hidden. Such failures are
                                    // logged under the NavigationActivity tag.
                                    activity.hideLoading();
                                    AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                                    AlertParams params = (AlertParams) builder.params;
                                    params.title = params.context.getText(R.string.error_server_loads);
                                    builder.setMessage(R.string.error_try_again);
                                    DialogButtonListener listener = new DialogButtonListener(activity, 0);
                                    params.positiveButtonText = params.context.getText(R.string.ok);
                                    // The dialog gets only this OK button, with listener kind 0;
                                    // no negative button is set.
                                    params.positiveButtonListener = listener;
                                    builder.create().show();
                                } catch (Exception ignored) {
                                    Timber.tag("NavigationActivity");
                                    AppLogger.logException();
                                }
                            }
                        }
                        return;
                    }
        }
    }
}
