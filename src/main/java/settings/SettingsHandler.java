/*
 * Callback object for SettingPresenter's RxJava chains. One class serves as Consumer, Predicate
 * and Function, and the kind fixed at construction picks the branch each call takes. apply turns
 * ad settings into a server load for the presenter's defaultCountry, or filters a server list by
 * the user's status. test is that filter. accept applies results, errors and loading state to the
 * presenter and, when a view is attached, to SettingsFragment. Handlers read and write the
 * presenter's fields (items, server, status, defaultCountry, preferences) directly, at the moment
 * each value arrives.
 */
package settings;

import logging.AppLogger;
import app.ads.SettingsStore;
import listeners.ActivityHolder;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import flowable.FilteredFlowable;
import flowable.FunctionFlowable;
import streams.FirstSingle;
import app.vpn.util.VpnCountry;
import app.vpn.util.DeviceUtils;

import android.view.View;

import com.example.tap2free.data.pojo.AdSettings;
import com.example.tap2free.data.pojo.Server;
import com.example.tap2free.data.pojo.Status;
import com.example.tap2free.feature.navigation.NavigationActivity;

import java.util.ArrayList;
import java.util.List;

public final class SettingsHandler implements io.reactivex.functions.Consumer, io.reactivex.functions.Predicate, io.reactivex.functions.Function {
    /**
     * Selects the branch in apply and accept; test does not read it.
     */
    public final int kind;
    public final SettingPresenter presenter;

    public SettingsHandler(SettingPresenter settingsPresenter, int kind) {
        this.kind = kind;
        this.presenter = settingsPresenter;
    }

    @Override
    public Object apply(Object obj) {
        // Kind 5 stores ad settings for defaultCountry and then loads that country's servers. Every
        // other kind treats the input as a server list.
        switch (this.kind) {
            case 5:
                AdSettings adSettings = (AdSettings) obj;
                SettingPresenter settingsPresenter2 = this.presenter;
                // The ad settings are saved before the server load starts, so anything that reads
                // getAdSettingsFor for this country after the load sees them.
                settingsPresenter2.preferences.setAdSettingsFor(settingsPresenter2.defaultCountry, adSettings);
                FunctionFlowable servers = settingsPresenter2.repository.loadServersFor(settingsPresenter2.defaultCountry);
                ArrayList arrayList = new ArrayList();
                return new FirstSingle(servers, arrayList);
            default:
                // Example: with FREE presenter status, a list holding one FREE and one PRO server
                // becomes a one-item list; with PRO status both are kept.
                List list = (List) obj;
                SettingPresenter settingsPresenter = this.presenter;
                settingsPresenter.getClass();
                Flowable serverStream = Flowable.fromIterable(list);
                // The predicate is a new kind-2 handler, whose test method does not depend on
                // kind.
                SettingsHandler settingsHandler = new SettingsHandler(settingsPresenter, 2);
                return new FilteredFlowable(serverStream, settingsHandler, 0).toList();
        }
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 0:
                // loadServer runs after items is replaced. If it leaves server null, the first
                // list entry is shown but not stored as server.
                List list = (List) obj;
                SettingPresenter settingsPresenter = this.presenter;
                settingsPresenter.getClass();
                AppLogger.debug("SettingPresenter");
                AppLogger.log();
                settingsPresenter.items = list;
                settingsPresenter.loadServer();
                if (settingsPresenter.server == null && !list.isEmpty() && settingsPresenter.isViewAttached()) {
                    Server server = (Server) list.get(0);
                    ((SettingsFragment) settingsPresenter.view).showServer(server);
                    break;
                }
                break;
            case 1:
                // Only logs the error; the attached-view branch does nothing further.
                Throwable th = (Throwable) obj;
                SettingPresenter settingsPresenter2 = this.presenter;
                settingsPresenter2.getClass();
                AppLogger.debug("SettingPresenter");
                AppLogger.error(th.getLocalizedMessage());
                if (settingsPresenter2.isViewAttached()) {
                    ((SettingsFragment) settingsPresenter2.view).getClass();
                    break;
                }
                break;
            case 3:
                // Receives the subscription's Disposable, and only its arrival matters.
                // navigationListener must be a NavigationActivity, or the cast throws.
                Disposable connectResponse = (Disposable) obj;
                SettingPresenter settingsPresenter3 = this.presenter;
                if (settingsPresenter3.isViewAttached()) {
                    ActivityHolder activityHolder = ((SettingsFragment) settingsPresenter3.view).navigationListener;
                    if (activityHolder != null) {
                        ((NavigationActivity) activityHolder).showLoading();
                    }
                    break;
                }
                break;
            case 4:
                // Hides the loading indicator on error. When no view or holder is present, the
                // indicator is left as it is.
                Throwable th2 = (Throwable) obj;
                SettingPresenter settingsPresenter4 = this.presenter;
                settingsPresenter4.getClass();
                AppLogger.debug("SettingPresenter");
                AppLogger.error(th2.getLocalizedMessage());
                if (settingsPresenter4.isViewAttached()) {
                    ActivityHolder activityHolder2 = ((SettingsFragment) settingsPresenter4.view).navigationListener;
                    if (activityHolder2 != null) {
                        ((NavigationActivity) activityHolder2).hideLoading();
                        break;
                    }
                }
                break;
            case 6:
                List list2 = (List) obj;
                SettingPresenter settingsPresenter5 = this.presenter;
                settingsPresenter5.getClass();
                AppLogger.debug("SettingPresenter");
                AppLogger.log();
                // An empty list changes nothing, so the earlier items and the shown server stay.
                if (!list2.isEmpty()) {
                    settingsPresenter5.items = list2;
                    Server server2 = settingsPresenter5.server;
                    // Pick a new server only when the current one is missing from the fresh list.
                    if (server2 == null || DeviceUtils.findServerByIp(server2.getIp(), list2) == null) {
                        VpnCountry country = settingsPresenter5.defaultCountry;
                        SettingsStore preferences = settingsPresenter5.preferences;
                        AdSettings adSettingsFor = preferences.getAdSettingsFor(country);
                        boolean isPro = settingsPresenter5.status == Status.PRO;
                        boolean defaultProtocol = preferences.isDefaultProtocol();
                        // Example: PRO status with the default protocol reads getLocalProIp, and
                        // FREE status with the other protocol reads getSsLocalIp.
                        String storedIp = isPro ? defaultProtocol ? adSettingsFor.getLocalProIp() : adSettingsFor.getSsLocalProIp() : defaultProtocol ? adSettingsFor.getLocalIp() : adSettingsFor.getSsLocalIp();
                        Server serverFirstServer = DeviceUtils.findServerByIp(storedIp, list2);
                        // With no stored match, PRO falls back to DeviceUtils.firstServer and FREE
                        // to findFreeServer. A null result is then ignored by showServer.
                        if (serverFirstServer == null) {
                            if (isPro) {
                                serverFirstServer = DeviceUtils.firstServer(list2);
                            } else {
                                serverFirstServer = DeviceUtils.findFreeServer(list2);
                            }
                        }
                        // The chosen server is only shown; presenter.server is not changed here.
                        if (settingsPresenter5.isViewAttached()) {
                            ((SettingsFragment) settingsPresenter5.view).showServer(serverFirstServer);
                            break;
                        }
                    }
                }
                break;
            case 7:
                Throwable th3 = (Throwable) obj;
                SettingPresenter settingsPresenter6 = this.presenter;
                settingsPresenter6.getClass();
                AppLogger.debug("SettingPresenter");
                AppLogger.error(th3.getLocalizedMessage());
                if (settingsPresenter6.isViewAttached()) {
                    ((SettingsFragment) settingsPresenter6.view).getClass();
                    break;
                }
                break;
            default:
                // Boolean results: true fades the theme options, verticalLayoutCheck,
                // englishCheck, minClientsRadio and pingServerRadio to 0.5 opacity, and false
                // restores 1.0. Only alpha is changed here.
                Boolean bool = (Boolean) obj;
                AppLogger.debug("SettingPresenter");
                AppLogger.log(bool);
                if (this.presenter.isViewAttached()) {
                    ((SettingsFragment) this.presenter.view).setOptionsAlpha(!bool);
                    SettingsFragment settingsFragment2 = (SettingsFragment) this.presenter.view;
                    boolean zBooleanValue2 = bool.booleanValue();
                    View view = settingsFragment2.verticalLayoutCheck;
                    if (view != null) {
                        view.setAlpha(!zBooleanValue2 ? 1.0f : 0.5f);
                    }
                    SettingsFragment settingsFragment3 = (SettingsFragment) this.presenter.view;
                    boolean zBooleanValue3 = bool.booleanValue();
                    View view2 = settingsFragment3.englishCheck;
                    if (view2 != null) {
                        view2.setAlpha(!zBooleanValue3 ? 1.0f : 0.5f);
                    }
                    SettingsFragment settingsFragment4 = (SettingsFragment) this.presenter.view;
                    boolean zBooleanValue4 = bool.booleanValue();
                    View view3 = settingsFragment4.minClientsRadio;
                    if (view3 != null) {
                        view3.setAlpha(!zBooleanValue4 ? 1.0f : 0.5f);
                    }
                    SettingsFragment settingsFragment5 = (SettingsFragment) this.presenter.view;
                    boolean zBooleanValue5 = bool.booleanValue();
                    View view4 = settingsFragment5.pingServerRadio;
                    if (view4 != null) {
                        view4.setAlpha(!zBooleanValue5 ? 1.0f : 0.5f);
                        break;
                    }
                }
                break;
        }
    }

    @Override
    public boolean test(Object obj) {
        Server server = (Server) obj;
        SettingPresenter settingsPresenter = this.presenter;
        settingsPresenter.getClass();
        // Example: with FREE status, a server whose status is PRO fails and a FREE one passes;
        // with PRO status every server passes.
        return Status.PRO == settingsPresenter.status || Status.FREE == server.getStatus();
    }
}
