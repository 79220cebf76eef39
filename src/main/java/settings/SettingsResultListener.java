/*
 * Handles fragment results sent back to the settings screen. Kind 0 receives the VpnCountry picked
 * in the countries screen; any other kind receives a Server picked from the server list. Each
 * branch logs the choice, saves it in SettingsStore together with the current protocol as
 * "protocol_for_default", updates presenter.server and the ping and min-clients modes, and
 * refreshes the view if it is attached. The country branch then builds and subscribes an Rx chain
 * that loads that country's servers. That subscription is kept in the presenter's
 * CompositeDisposable.
 */
package settings;

import android.os.Bundle;
import android.widget.TextView;

import com.example.tap2free.data.pojo.Server;

import androidx.fragment.app.FragmentResultListener;

import app.ads.SettingsStore;

import app.vpn.util.VpnCountry;

import logging.AppLogger;

import io.reactivex.disposables.CompositeDisposable;

import app.reactive.single.SingleFlatMapper;
import app.reactive.single.ConsumerObserver;
import app.reactive.single.SingleOperator;

import io.reactivex.Scheduler;
import io.reactivex.Single;

import io.reactivex.internal.functions.ObjectHelper;

import app.reactive.schedulers.SchedulerPool;

import io.reactivex.android.schedulers.AndroidSchedulers;

import singlechain.ResumeSingle;

public final class SettingsResultListener implements FragmentResultListener {

    public final SettingsFragment settings;
    public final int kind;

    public SettingsResultListener(SettingsFragment settingsFragment, int i) {
        this.kind = i;
        this.settings = settingsFragment;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        final SettingsFragment fragment = this.settings;
        int val =this.kind;
        fragment.getClass();
        switch (val) {
            case 0:
                // The bundle must carry the country under this key; the code below uses it without
                // a null check.
                VpnCountry country = bundle.getParcelable(
                        "com.example.tap2free.feature.settings.countries.CountriesFragment.KEY_COUNTRY");
                SettingPresenter presenter = fragment.presenter;
                presenter.getClass();
                AppLogger.info("SettingPresenter");
                AppLogger.log(country.displayName);
                SettingsStore store = presenter.preferences;
                store.setDefaultCountry(country);
                // Removing "key_server" drops any server chosen earlier so that the country choice
                // applies. presenter.server is cleared to match.
                store.prefs.edit().remove("key_server").putInt("protocol_for_default", store.getSelectedProtocol()).apply();
                presenter.server = null;
                if (presenter.isViewAttached()) {
                    TextView textView = ((SettingsFragment) presenter.view).descriptionText;
                    if (textView != null) {
                        textView.setText(country.nameResId);
                    }
                }
                // Picking a country turns ping mode off and min-clients mode on.
                presenter.setPingServer(false);
                presenter.setFindMinClientsServer(true);
                // Load the country's servers on a background scheduler and deliver them on the main thread
                CompositeDisposable disposables = presenter.subscriptions;
                ResumeSingle servers = presenter.repository.loadSettingsForRegion(country);
                SettingsLoader loader = new SettingsLoader(presenter, country);
                // Building the chain starts no work. Each stage wraps the previous one, and
                // loading begins only when single.subscribe is called below.
                SingleFlatMapper loadingServers = new SingleFlatMapper(servers, loader, 0);
                Scheduler scheduler = SchedulerPool.io;
                ObjectHelper.requireNonNull(scheduler, "scheduler is null");
                SingleOperator subscribed = new SingleOperator(loadingServers, scheduler, 3);
                Scheduler mainScheduler = AndroidSchedulers.mainThread();
                SingleOperator observed = new SingleOperator(subscribed, mainScheduler, 2);
                SettingsHandler onSubscribe = new SettingsHandler(presenter, 3);
                Single single = new SingleOperator(observed, onSubscribe, 1);
                SettingsLoader successHandler = new SettingsLoader(presenter, country);
                SettingsHandler onError = new SettingsHandler(presenter, 4);
                // Success goes to a second SettingsLoader for the same country, and errors go to
                // SettingsHandler kind 4.
                ConsumerObserver observer = new ConsumerObserver(2, successHandler, onError);
                single.subscribe(observer);
                // Adding the observer to the CompositeDisposable lets the presenter cancel the
                // load when it disposes its subscriptions.
                disposables.add(observer);
                return;
            default:
                Server server = bundle.getParcelable(
                        "com.example.tap2free.feature.serverlist.KEY_SERVER");
                SettingPresenter p3 = fragment.presenter;
                p3.getClass();
                AppLogger.info("SettingPresenter");
                AppLogger.log(server.toString());
                SettingsStore store2 = p3.preferences;
                // The Server is stored as JSON under "key_server", the same key the country branch
                // removes.
                String json = store2.json.toJson(server);
                store2.prefs.edit().putString("key_server", json).putInt("protocol_for_default", store2.getSelectedProtocol()).apply();
                p3.server = server;
                // Choosing a specific server turns off both automatic modes. The next lines also
                // write the min-clients flag straight to preferences.
                p3.setPingServer(false);
                p3.setFindMinClientsServer(false);
                store2.prefs.edit().putBoolean("key_find_min_clients_server", false).apply();
                if (p3.isViewAttached()) {
                    ((SettingsFragment) p3.view).updateChecks(true);
                    ((SettingsFragment)p3.view).showServer(server);
                    return;
                }
                return;
        }
    }
}
