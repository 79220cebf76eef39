package settings;

import android.os.Bundle;
import android.widget.TextView;

import com.example.tap2free.data.pojo.Server;

import fragment.FragmentResultListener;

import app.ads.SettingsStore;

import app.vpn.util.Country2;

import logging.AppLogger;

import diagnostics.Logger2;

import rxdisposables.CompositeDisposable;

import rxsingle.CallbackObserver;
import rxsingle.SinglePeek;
import rxsingle.SingleStage;

import rx.RxSingle;
import rx.Scheduler;

import rxinternal.ObjectHelper;

import rxschedulers.SchedulerPool;

import rxandroid.AndroidSchedulers;
import rxandroid.HandlerScheduler;

public final class SettingsResultListener implements FragmentResultListener {

    public final SettingsFragment settings;
    /**
     * Kind 0 handles a country chosen in CountriesFragment; any other kind handles a server chosen
     * from the server list.
     */
    public final int kind;

    public SettingsResultListener(SettingsFragment settingsFragment, int i) {
        this.kind = i;
        this.settings = settingsFragment;
    }

    @Override
    public final void onFragmentResult(Bundle bundle, String requestKey) {
        final SettingsFragment fragment = this.settings;
        int val =this.kind;
        fragment.getClass();
        switch (val) {
            case 0:
                // The bundle must carry a country under this key. A null value reaches
                // country.displayName below and throws.
                Country2 country = (Country2) bundle.getParcelable(
                        "com.example.tap2free.feature.settings.countries.CountriesFragment.KEY_COUNTRY");
                SettingsPresenter p = fragment.presenter;
                p.getClass();
                AppLogger.logger.info("SettingPresenter");
                Logger2.log(country.displayName);
                SettingsStore store = p.preferences;
                store.setDefaultCountry(country);
                // Choosing a country removes any saved key_server. protocol_for_default records
                // the protocol in use at the time of the choice.
                store.prefs.edit().remove("key_server").putInt("protocol_for_default", store.getSelectedProtocol()).apply();
                p.server = null;
                if (p.isViewAttached()) {
                    TextView textView = ((SettingsFragment) p.view).descriptionText;
                    if (textView != null) {
                        textView.setText(country.nameResId);
                    }
                }
                // A country choice turns ping selection off and find-min-clients on; a server
                // choice below turns both off.
                p.setPingServer(false);
                p.setFindMinClientsServer(true);
                // Load the country's servers on a background scheduler and deliver them on the main thread
                CompositeDisposable disposables = (CompositeDisposable) p.disposables;
                SinglePeek servers = p.repository.fetchServers(country);
                SettingsLoader loader = new SettingsLoader(p, country);
                SinglePeek loadingServers = new SinglePeek(servers, loader, 0);
                Scheduler scheduler = SchedulerPool.io;
                ObjectHelper.requireNonNull(scheduler, "scheduler is null");
                SingleStage subscribed = new SingleStage(loadingServers, scheduler, 3);
                HandlerScheduler mainScheduler = AndroidSchedulers.mainThread();
                SingleStage observed = new SingleStage(subscribed, mainScheduler, 2);
                CountryGroupHandler h = new CountryGroupHandler(p, 3);
                RxSingle single = new SingleStage(observed, h, 1);
                SettingsLoader successHandler = new SettingsLoader(p, country);
                CountryGroupHandler h1 = new CountryGroupHandler(p, 4);
                CallbackObserver observer = new CallbackObserver(2, successHandler, h1);
                single.subscribe(observer);
                // Adding the observer to disposables lets clearing them stop a load that is still
                // running.
                disposables.add(observer);
                return;
            default:
                Server server = (Server) bundle.getParcelable(
                        "com.example.tap2free.feature.serverlist.KEY_SERVER");
                SettingsPresenter p3 = fragment.presenter;
                p3.getClass();
                AppLogger.logger.info("SettingPresenter");
                Logger2.log(server.toString());
                SettingsStore store2 = p3.preferences;
                // The server is stored as JSON under key_server, together with the current
                // protocol in protocol_for_default.
                String json = store2.json.toJson(server);
                store2.prefs.edit().putString("key_server", json).putInt("protocol_for_default", store2.getSelectedProtocol()).apply();
                p3.server = server;
                p3.setPingServer(false);
                p3.setFindMinClientsServer(false);
                // find-min-clients is switched off both through the presenter and directly in
                // key_find_min_clients_server.
                store2.prefs.edit().putBoolean("key_find_min_clients_server", false).apply();
                // The view is refreshed only while attached; the stored values change either way.
                if (p3.isViewAttached()) {
                    ((SettingsFragment) p3.view).updateChecks(true);
                    ((SettingsFragment)p3.view).showServer(server);
                    return;
                }
                return;
        }
    }
}
