/*
 * Presenter for the settings screen. On attach it subscribes to VPN connection changes, loads the
 * saved default country and server, and copies each stored preference into the matching
 * SettingsFragment control. It then dims several options while connected and loads the server list
 * last. The setters write preferences back, keep group-by-country and sort-by-ping mutually
 * exclusive, and reload country and list when the protocol changes. Every Rx subscription goes
 * into the inherited subscriptions CompositeDisposable. Results come back through SettingsHandler
 * objects, each made with this presenter and its own integer code.
 */
package settings;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.ads.Globals;
import app.ads.SettingsStore;
import app.mvp.MvpView;
import errors.ErrorConsumer;
import logging.AppLogger;
import app.mvp.BasePresenter;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Scheduler;
import app.reactive.schedulers.SchedulerPool;
import app.reactive.single.SingleFlatMapper;
import app.reactive.single.ConsumerObserver;
import app.reactive.single.SingleOperator;
import app.rx.observers.CallbackObserver;
import app.repository.ConfigRepository;
import app.vpn.util.VpnCountry;
import app.vpn.util.DeviceUtils;

import com.example.tap2free.App;
import com.example.tap2free.data.pojo.Server;
import com.example.tap2free.data.pojo.Status;

import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.functions.Functions;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.Flowable;
import streams.FirstSingle;

import java.util.ArrayList;
import java.util.List;

public final class SettingPresenter extends BasePresenter {
    public final ConfigRepository repository;
    public final SettingsStore preferences;
    public List items;
    /**
     * Subscription status, read from the repository's prefs on attach.
     */
    public Status status;
    /**
     * Last saved server, set by loadServer.
     */
    public Server server;
    /**
     * Set by loadServerInfo and read by the isCountryMode branch of loadServerList. It is null
     * until the first loadServerInfo.
     */
    public VpnCountry defaultCountry;

    /**
     * Only stores its collaborators. All loading waits for attachView.
     */
    public SettingPresenter(ConfigRepository configRepository, SettingsStore settingsStore) {
        this.items = new ArrayList();
        this.repository = configRepository;
        this.preferences = settingsStore;
    }

    @Override
    public final void attachView(MvpView dashboardView) {
        AppLogger.log("SettingPresenter");
        AppLogger.trace();
        // Only a SettingsFragment may be bound. Any other MvpView fails this cast, and the
        // code below casts view the same way.
        super.attachView((SettingsFragment) dashboardView);

        // Resubscribes up to 5 times on error, does its work on the io pool, and delivers on the
        // main thread so the handler can touch views.
        final Observable connectionStates = Globals.vpnConnected.retry(5).subscribeOn(SchedulerPool.io).observeOn(AndroidSchedulers.mainThread());
        // Code 8 handles each connection state and ErrorConsumer code 16 handles errors.
        // Completion is ignored.
        final SettingsHandler onConnectionState = new SettingsHandler(this, 8);
        final ErrorConsumer onError = new ErrorConsumer(16);
        final Action onComplete = Functions.EMPTY_ACTION;


        final CallbackObserver observer = new CallbackObserver(onConnectionState, onError, onComplete);
connectionStates.subscribe(observer);
final CompositeDisposable disposables = this.subscriptions;
// Kept with the presenter's other subscriptions so it is disposed together with them.
disposables.add(observer);
        // 加载服务器资料
        AppLogger.log("SettingPresenter");
        AppLogger.trace();

        AppLogger.log("SettingPresenter");
        AppLogger.trace();

        // Read straight from the repository's prefs before the loaders run.
        this.status = this.repository.prefs.getSubscriptionStatus();
        // loadServerInfo must run before loadServerList at the end of onBind, because the
        // VPN-connected branch of loadServerList reads defaultCountry.
        this.loadServerInfo();
        this.loadServer();

        AppLogger.log("SettingPresenter");
        AppLogger.trace();

// 获取偏好
        boolean startVpn = this.preferences.prefs.getBoolean("key_start_vpn", false);

// 自启动
        if (this.isAttached()) {
            final CompoundButton autoConnectCheck = ((SettingsFragment) this.view).autoConnectCheck;
            if (autoConnectCheck
                    != null) {
                autoConnectCheck.setChecked(startVpn);
            }
        }
        AppLogger.log("SettingPresenter");
        AppLogger.trace();

// 服务器相关
        SettingsStore store = this.preferences;
        boolean pingServer = store.prefs.getBoolean("key_ping_server", false);
        if (this.isAttached()) {
            final View view = ((SettingsFragment) this.view).pingServerRadio;
            if (view != null) {
                ((CompoundButton) view).setChecked(pingServer);
            }
            // With ping-server on, the fragment's updateChecks(false) runs, just as when
            // setPingServer enables it.
            if (pingServer) {
                ((SettingsFragment) this.view).updateChecks(false);
            }
        }

// 服务器相关2
        AppLogger.log("SettingPresenter");
        AppLogger.trace();
        // Defaults differ by key: find-min-clients, disconnect-notify and group-by-country default
        // to true, and start-vpn, ping, sort-by-ping, eng and vertical layout default to false.
        boolean findMinClients = store.prefs.getBoolean("key_find_min_clients_server", true);
        if (this.isAttached()) {
            final View view3 = ((SettingsFragment) this.view).minClientsRadio;
            if (view3 != null) {
                ((CompoundButton) view3).setChecked(findMinClients);
            }
            // If ping-server and find-min-clients are both stored as true, updateChecks(false)
            // runs twice.
            if (findMinClients) {
                ((SettingsFragment) this.view).updateChecks(false);
            }
        }
        AppLogger.log("SettingPresenter");
        AppLogger.trace();
// 发送通知
        boolean disconnectNotify = store.prefs.getBoolean("key_disconnect_notify", true);
        if (this.isAttached()) {
            final View view4 = ((SettingsFragment) this.view).disconnectNotifyCheck;
            if (view4 != null) {
                ((CompoundButton) view4).setChecked(disconnectNotify);
            }
        }
        AppLogger.log("SettingPresenter");
        AppLogger.trace();
// 按ping值排序
        boolean sortByPing = store.prefs.getBoolean("key_sort_by_ping", false);
        if (this.isAttached()) {
            final View view5 = ((SettingsFragment) this.view).sortByPingCheck;
            if (view5 != null) {
                ((CompoundButton) view5).setChecked(sortByPing);
            }
        }
        AppLogger.log("SettingPresenter");
        AppLogger.trace();
// 按国家分类
        boolean groupByCountry = store.prefs.getBoolean("key_group_by_coutry", true);
        if (this.isAttached()) {
            final View view6 = ((SettingsFragment) this.view).groupByCountryCheck;
            if (view6 != null) {
                ((CompoundButton) view6).setChecked(groupByCountry);
            }
        }
        AppLogger.log("SettingPresenter");
        AppLogger.trace();
// key_eng
        boolean english = store.prefs.getBoolean("key_eng", false);
        if (this.isAttached()) {
            final View view7 = ((SettingsFragment) this.view).englishCheck;
            if (view7 != null) {
                ((CompoundButton) view7).setChecked(english);
            }
        }
        AppLogger.log("SettingPresenter");
        AppLogger.trace();
        // One protocol setting drives two radios. openVpnRadio is checked for the default protocol
        // and shadowsocksRadio otherwise. openVpnOption's background follows openVpnRadio and the
        // background of shadowsocksOption follows shadowsocksRadio.
        boolean defaultProtocol = store.isDefaultProtocol();
        // Unlike the controls around them, the protocol radios are set without an isAttached
        // check, so this.view must be bound here.
        dashboardView = this.view;
        final SettingsFragment fragment = (SettingsFragment) dashboardView;
        final View openVpnRadio = fragment.openVpnRadio;
        if (openVpnRadio != null) {
            ((CompoundButton) openVpnRadio).setChecked(defaultProtocol);
        }
        final View shadowsocksRadio = fragment.shadowsocksRadio;
        if (shadowsocksRadio != null) {
            ((CompoundButton) shadowsocksRadio).setChecked(!defaultProtocol);
        }
        fragment.updateBackground(fragment.shadowsocksOption, !defaultProtocol);
        fragment.updateBackground(fragment.openVpnOption, defaultProtocol);
        AppLogger.log("SettingPresenter");
        AppLogger.trace();
// 总是垂直布局
        boolean alwaysVertical = store.prefs.getBoolean("KEY_ALWAYS_VERTICAL_LAYOUT", false);
        if (this.isAttached()) {
            final View verticalLayoutCheck = ((SettingsFragment) this.view).verticalLayoutCheck;
            if (verticalLayoutCheck
                    != null) {
                ((CompoundButton) verticalLayoutCheck).setChecked(alwaysVertical);
            }
        }
        AppLogger.log("SettingPresenter");
        // Logs the static App.vpnConnected flag that the dimming below reads.
        AppLogger.trace(App.vpnConnected);
        if (this.isAttached()) {
            // The flag is read once. While connected, the options and four controls are drawn at
            // alpha 0.5, and otherwise at 1.0.
            final boolean vpnConnected = App.vpnConnected;
            final SettingsFragment settingsFragment3 = (SettingsFragment) this.view;
            // setOptionsAlpha gets the inverse flag, which is true when disconnected.
            settingsFragment3.setOptionsAlpha(!vpnConnected);
            final View verticalLayoutCheck = settingsFragment3.verticalLayoutCheck;
            if (verticalLayoutCheck != null) {
                float alpha;
                if (vpnConnected) {
                    alpha = 0.5f;
                } else {
                    alpha = 1.0f;
                }
                verticalLayoutCheck.setAlpha(alpha);
            }
            final View englishCheck = settingsFragment3.englishCheck;
            if (englishCheck != null) {
                float alpha2;
                if (vpnConnected) {
                    alpha2 = 0.5f;
                } else {
                    alpha2 = 1.0f;
                }
                englishCheck.setAlpha(alpha2);
            }
            final View minClientsRadio = settingsFragment3.minClientsRadio;
            if (minClientsRadio != null) {
                float alpha3;
                if (vpnConnected) {
                    alpha3 = 0.5f;
                } else {
                    alpha3 = 1.0f;
                }
                minClientsRadio.setAlpha(alpha3);
            }
            final View pingServerRadio = settingsFragment3.pingServerRadio;
            if (pingServerRadio != null) {
                float alpha4;
                if (vpnConnected) {
                    alpha4 = 0.5f;
                } else {
                    alpha4 = 1.0f;
                }
                pingServerRadio.setAlpha(alpha4);
            }
        }
        // Runs last, after loadServerInfo above has set defaultCountry.
        this.loadServerList();
    }

    @Override
    public final void detachView() {
        // Adds only logging after the base class detach.
        super.detachView();
        AppLogger.log("SettingPresenter");
        AppLogger.trace();
    }

    /** The name this presenter's code checks the view by (isViewAttached). */
    public final boolean isAttached() {
        return isViewAttached();
    }

    /**
     * Stores the default country in defaultCountry even when detached, so a later loadServerList
     * still has it. Only the label update needs a view.
     */
    public final void loadServerInfo() {
        AppLogger.log("SettingPresenter");
        AppLogger.trace();
        this.defaultCountry = this.preferences.getDefaultCountry();
        if (this.isAttached()) {
            final SettingsFragment settingsFragment = (SettingsFragment) this.view;
            final VpnCountry defaultCountry = this.defaultCountry;
            final TextView descriptionText = settingsFragment.descriptionText;
            if (descriptionText != null) {
                // Shows the country name from its string resource id, so getDefaultCountry must
                // not have returned null.
                descriptionText.setText(defaultCountry.nameResId);
            }
        }
    }

    public final void loadServer() {
        AppLogger.log("SettingPresenter");
        AppLogger.trace();
        // Saved even when detached. The fragment shows it only while bound.
        this.server = this.preferences.getServer();
        if (this.isAttached()) {
            ((SettingsFragment) this.view).showServer(this.server);
        }
    }

    /**
     * Picks a source by VPN state. While connected, it loads settings for defaultCountry's region.
     * Otherwise it uses the repository's list from shouldRefreshServers(false), starting from an
     * empty list. Each branch handles results with its own SettingsHandler codes.
     */
    public final void loadServerList() {
        // The branch is chosen by DeviceUtils.isCountryMode() each time this runs.
        if (DeviceUtils.isCountryMode()) {
            AppLogger.log("SettingPresenter");
            AppLogger.trace();
            final CompositeDisposable disposables = this.subscriptions;
            // defaultCountry must already be set here; loadServerInfo does that.
            final SingleFlatMapper mapped = new SingleFlatMapper(this.repository.loadSettingsForRegion(this.defaultCountry), new SettingsHandler(this, 5), 0);
            final Scheduler scheduler = SchedulerPool.io;
            ObjectHelper.requireNonNull(scheduler, "scheduler is null");
            // The mapped Single is wrapped twice: first with SchedulerPool.io and code 3, then
            // with the Android main thread and code 2. This way results reach the handlers on the
            // main thread.
            final SingleOperator subscribed = new SingleOperator(mapped, scheduler, 3);
            final Scheduler mainThread = AndroidSchedulers.mainThread();
            final Single observed = new SingleOperator(subscribed, mainThread, 2);
            // Code 6 takes the success value and code 7 the error. Code 5 above maps the region
            // settings first.
            final ConsumerObserver observer = new ConsumerObserver(2, new SettingsHandler(this, 6), new SettingsHandler(this, 7));
            observed.subscribe(observer);
            disposables.add(observer);
        }
        else {
            AppLogger.log("SettingPresenter");
            AppLogger.trace();
            final CompositeDisposable disposables2 = this.subscriptions;
            final Flowable servers = this.repository.shouldRefreshServers(false);
            // FirstSingle gets the servers Flowable together with a new empty list.
            final FirstSingle serverList = new FirstSingle(servers, new ArrayList());
            // Code 9 maps the list, and codes 0 and 1 below take the result and the error.
            final SingleFlatMapper mapped2 = new SingleFlatMapper(serverList, new SettingsHandler(this, 9), 0);
            final Scheduler scheduler2 = SchedulerPool.io;
            ObjectHelper.requireNonNull(scheduler2, "scheduler is null");
            final SingleOperator observeOn = new SingleOperator(mapped2, scheduler2, 3);
            final Scheduler mainThread2 = AndroidSchedulers.mainThread();
            final Single observed2 = new SingleOperator(observeOn, mainThread2, 2);
            // Each call adds a new observer to subscriptions, so a repeated reload such as from
            // setDefaultProtocol runs alongside earlier ones.
            final ConsumerObserver observer2 = new ConsumerObserver(2, new SettingsHandler(this, 0), new SettingsHandler(this, 1));
            observed2.subscribe(observer2);
            disposables2.add(observer2);
        }
    }

    public final void setGroupByCountry(final boolean b) {
        AppLogger.log("SettingPresenter");
        AppLogger.trace();
        // apply() saves without blocking. This key string must match the one attachView reads.
        this.preferences.prefs.edit().putBoolean("key_group_by_coutry", b).apply();
        // Enabling grouping turns sort-by-ping off both in prefs and in its checkbox.
        // setSortByPing(false) does not call back here, so the pair cannot loop.
        if (b) {
            this.setSortByPing(false);
            // this.view is read without an isAttached check, so enabling needs a bound view.
            final CompoundButton sortByPingCheck = ((SettingsFragment) this.view).sortByPingCheck;
            if (sortByPingCheck != null) {
                sortByPingCheck.setChecked(false);
            }
        }
    }

    public final void setFindMinClientsServer(final boolean b) {
        AppLogger.log("SettingPresenter");
        AppLogger.trace();
        // Enabling calls updateChecks(false) on the fragment before the value is saved. Disabling
        // only saves.
        if (b && this.isAttached()) {
            ((SettingsFragment) this.view).updateChecks(false);
        }
        this.preferences.prefs.edit().putBoolean("key_find_min_clients_server", b).apply();
    }

    /**
     * true selects protocol 0 and false selects protocol 1. The label and list are reloaded right
     * after, info first, so the list reads the new defaultCountry.
     */
    public final void setDefaultProtocol(final boolean b) {
        AppLogger.log("SettingPresenter");
        AppLogger.trace();
        int selectedProtocol;
        if (b) {
            selectedProtocol = 0;
        }
        else {
            selectedProtocol = 1;
        }
        // Saved before the reloads, which read from the same store.
        this.preferences.setSelectedProtocol(selectedProtocol);
        this.loadServerInfo();
        this.loadServerList();
    }

    public final void setPingServer(final boolean b) {
        AppLogger.log("SettingPresenter");
        AppLogger.trace();
        // As in setFindMinClientsServer, enabling calls updateChecks(false) before the value is
        // saved.
        if (b && this.isAttached()) {
            ((SettingsFragment) this.view).updateChecks(false);
        }
        this.preferences.prefs.edit().putBoolean("key_ping_server", b).apply();
    }

    /**
     * Mirror of setGroupByCountry: enabling sort-by-ping stores group-by-country as false and
     * unchecks groupByCountryCheck.
     */
    public final void setSortByPing(final boolean b) {
        AppLogger.log("SettingPresenter");
        AppLogger.trace();
        this.preferences.prefs.edit().putBoolean("key_sort_by_ping", b).apply();
        if (b) {
            this.setGroupByCountry(false);
            // As in setGroupByCountry, this.view is read without an isAttached check, so enabling
            // needs a bound view.
            final CompoundButton groupByCountryCheck = ((SettingsFragment) this.view).groupByCountryCheck;
            if (groupByCountryCheck != null) {
                groupByCountryCheck.setChecked(false);
            }
        }
    }
}
