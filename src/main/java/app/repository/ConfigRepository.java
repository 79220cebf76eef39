/*
 * Loads settings, ad settings, server configs and server lists from a Retrofit API, and keeps them
 * in shared preferences and the Room server table along with the last-used base URL. Each network
 * call gets an error handler (ConfigFetchFunction, SettingsReloadFunction or ServerListLoader)
 * that retries once and then walks the reserve URL list through hasNextUrl and rebuildApi. Those
 * handlers read and reset the static App.requestRetried flag together with urlIndex here, so all
 * requests share one retry state. Server lists flow from loadServers into ServerListLoader, which
 * writes them to the database and returns the stored rows.
 */
package app.repository;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.internal.operators.flowable.FlowableFromCallable;
import streams.FirstSingle;
import flowable.FunctionFlowable;

import android.content.Context;

import com.example.tap2free.App;
import com.example.tap2free.data.api.ConfigResponse;
import com.example.tap2free.data.pojo.AdSettings;
import com.example.tap2free.data.pojo.ReserveUrls;
import com.example.tap2free.data.pojo.Status;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import java.util.ArrayList;
import java.util.List;

import app.ads.AnalyticsConstants;
import app.ads.AppStatusStore;
import app.ads.SettingsStore;

import com.google.gson.Gson;

import app.vpn.util.VpnCountry;
import app.vpn.util.DeviceUtils;

import dao.ServerDao;

import api.ServerApi;

import io.reactivex.Flowable;
import io.reactivex.Single;

import retrofit2.converter.gson.GsonConverterFactory;

import params.ParamBuilder;

import common.BuildMode;

import serverconfig.ConfigDefaults;

import mapping.ConfigTextMapper;

import rx.operators.SubscribeDispatcher;

import singlechain.ResumeSingle;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import app.rx.observers.CallbackObserver;

import app.reactive.schedulers.SchedulerPool;

import io.reactivex.android.schedulers.AndroidSchedulers;

public final class ConfigRepository {

    /**
     * Not final: rebuildApi replaces it with a client pointed at the next reserve URL, and the
     * retry handlers read it anew for each attempt.
     */
    public ServerApi api;
    public final Context context;
    public final Gson gson;
    public final OkHttpClient httpClient;
    public final AppStatusStore prefs;
    public final ServerDao database;
    public final SettingsStore settings;
    /**
     * Counts API rebuilds; hasNextUrl allows another rebuild only while urlIndex + 1 is below the
     * reserve list size.
     */
    public int urlIndex = 0;

    public ConfigRepository(ServerApi serverApi, ServerDao serverDatabase, AppStatusStore appStatusStore, OkHttpClient apiClient, SettingsStore settingsStore, Context context, Gson jsonConverter) {
        this.api = serverApi;
        this.database = serverDatabase;
        this.prefs = appStatusStore;
        this.httpClient = apiClient;
        this.settings = settingsStore;
        this.context = context;
        this.gson = jsonConverter;
    }

    /**
     * Order matters: advanceReserveUrl must write key_last_url before it is read below as the base
     * URL. Clearing requestRetried gives the new host its own single plain retry before the next
     * switch.
     */
    public final void rebuildApi() {
        advanceReserveUrl();
        this.urlIndex++;
        App.requestRetried = false;
        Retrofit.Builder apiBuilder = new Retrofit.Builder();
        apiBuilder.baseUrl(this.prefs.prefs.getString("key_last_url", "https://api.service.example/api/"));
        apiBuilder.client(this.httpClient);
        RxJava2CallAdapterFactory adapterFactory = RxJava2CallAdapterFactory.create();
        apiBuilder.callAdapterFactories().add(adapterFactory);
        // A new Gson is built for the converter; the injected gson field is not used here.
        Gson jsonConverter = new Gson();
        GsonConverterFactory converterFactory = GsonConverterFactory.create(jsonConverter);
        apiBuilder.converterFactories().add(converterFactory);
        this.api = apiBuilder.build().create(ServerApi.class);
    }

    /**
     * Moves key_last_url to the entry after its last occurrence in the reserve list, wrapping to
     * the start. With urls [A, B, C], a last URL of A gives B. C gives index 3, which is not below
     * 3, so the result is A. A URL not in the list gives lastIndexOf -1, hence index 0.
     */
    public final void advanceReserveUrl() {
        ReserveUrls reserveUrls = loadReserveUrls();
        int size = reserveUrls.getUrls().size();
        List<String> urls = reserveUrls.getUrls();
        AppStatusStore appStatusStore = this.prefs;
        // Next URL after the last used one, wrapping around to the first
        int nextIndex = size > urls.lastIndexOf(appStatusStore.prefs.getString("key_last_url", "https://api.service.example/api/")) + 1
                ? reserveUrls.getUrls().lastIndexOf(appStatusStore.prefs.getString("key_last_url", "https://api.service.example/api/")) + 1 : 0;
        // For an empty list the index still comes out as 0. This return keeps get from being
        // called and leaves key_last_url unchanged.
        if (reserveUrls.getUrls().isEmpty()) {
            return;
        }
        String nextUrl = (String) reserveUrls.getUrls().get(nextIndex);
        appStatusStore.prefs.edit().putString("key_last_url", nextUrl).apply();
    }

    /**
     * When the mode is country the country parameter is used, otherwise the device-type tag. Any
     * exception yields an empty string.
     */
    public final String buildRegionParam(VpnCountry country) {
        try {
            boolean countryMode = DeviceUtils.isCountryMode();
            Context context = this.context;
            if (countryMode) {
                return ParamBuilder.buildCountryParam(context, country);
            }
            return ParamBuilder.buildParam(context, DeviceUtils.isTelevision(context) ? AnalyticsConstants.tvTag : AnalyticsConstants.mobileTag);
        } catch (Exception unused) {
            return "";
        }
    }

    /**
     * Reads the reserve URL list stored as JSON under key_reserve_urls. An empty stored string
     * gives an empty list, so hasNextUrl is false and no host switch happens. Otherwise the
     * built-in default base URL is appended when absent, which makes it the last fallback.
     */
    public final ReserveUrls loadReserveUrls() {
        String string = this.prefs.prefs.getString("key_reserve_urls", "");
        ReserveUrls reserveUrls = new ReserveUrls();
        if (string.isEmpty()) {
            reserveUrls.setUrls(new ArrayList<>());
        } else {
            reserveUrls = (ReserveUrls) this.gson.fromJson(string, ReserveUrls.class);
            if (reserveUrls != null && reserveUrls.getUrls() != null && !reserveUrls.getUrls().contains("https://api.service.example/api/")) {
                reserveUrls.getUrls().add("https://api.service.example/api/");
            }
        }
        return reserveUrls;
    }

    /**
     * With three URLs, rebuilds are allowed while urlIndex is 0 or 1, so at most two switches
     * happen.
     */
    public final boolean hasNextUrl() {
        return this.urlIndex + 1 < loadReserveUrls().getUrls().size();
    }

    public final Single loadAdSettings() {
        SettingsStore settingsStore = this.settings;
        // Cached ad settings are reused when present and when key_last_update is less than 60000
        // ms (one minute) old.
        if (settingsStore.getAdSettings() != null && System.currentTimeMillis() - settingsStore.prefs.getLong("key_last_update", 0L) < 60000L) {
            AdSettings adSettings = settingsStore.getAdSettings();
            ObjectHelper.requireNonNull(adSettings, "item is null");
            return new SubscribeDispatcher(3, adSettings);
        }
        // Once vpnConnected is set, any cached settings are returned whatever their age.
        if (settingsStore.getAdSettings() != null && App.vpnConnected) {
            AdSettings adSettings2 = settingsStore.getAdSettings();
            ObjectHelper.requireNonNull(adSettings2, "item is null");
            return new SubscribeDispatcher(3, adSettings2);
        }
        VpnCountry country = settingsStore.getCurrentCountry();
        // Cache miss: fetch for the current country, with SettingsReloadFunction mode 1 handling
        // errors by retrying or switching hosts.
        Single<AdSettings> adSettingsSingle = this.api.fetchAdSettings(buildRegionParam(country));
        SettingsReloadFunction reloadFunction = new SettingsReloadFunction(this, country, 1);
        adSettingsSingle.getClass();
        return new ResumeSingle(adSettingsSingle, reloadFunction, 1);
    }

    /**
     * The settings name depends on build mode: mode 2 gives sg-settings, mode 1 main-settings, and
     * any other mode uses the country code, so code de gives de-settings. country is dereferenced
     * only in that last case.
     */
    public final ResumeSingle loadSettingsForRegion(VpnCountry country) {
        int buildMode = BuildMode.getMode();
        CharSequence[] parts = {buildMode == 2 ? "sg" : buildMode == 1 ? "main" : country.code, "settings"};
        String settingsName = new StringBuilder().append(parts[0]).append("-").append(parts[1]).toString();
        Single<AdSettings> settingsSingle = this.api.fetchSettings(settingsName, buildRegionParam(country));
        // The three-argument constructor sets mode 3, so failures go to the settings branch of
        // ConfigFetchFunction with this same name.
        ConfigFetchFunction fetchFunction = new ConfigFetchFunction(this, country, settingsName);
        settingsSingle.getClass();
        return new ResumeSingle(settingsSingle, fetchFunction, 1);
    }

    public final Single fetchServerConfig(String configUrl) {
        SettingsStore settingsStore = this.settings;
        VpnCountry country = settingsStore.getCurrentCountry();
        int index = ConfigDefaults.index;
        AdSettings adSettings = settingsStore.getAdSettings();
        Context context = this.context;
        // On non-TV devices a non-empty fip from the ad settings replaces configUrl. getFip is
        // called on the stored ad settings whenever the device is not a TV, so they need to be
        // present then.
        String param = ParamBuilder.buildParam(context,
                !DeviceUtils.isTelevision(context) && adSettings.getFip() != null && !adSettings.getFip().isEmpty() ? adSettings.getFip() : configUrl);
        Flowable<ConfigResponse> configFlow = this.api.fetchConfig(settingsStore.getServerPrefix() + "server", param, buildRegionParam(country));
        // The handler gets the same param, so retries request the same config.
        ConfigFetchFunction fetchFunction = new ConfigFetchFunction(this, param, country, 1);
        configFlow.getClass();
        // The resume step sits before the mapper, so output from a retried request is mapped the
        // same way. FirstSingle then reduces the mapped stream to a Single.
        FunctionFlowable resumed = new FunctionFlowable(configFlow, fetchFunction, 1);
        ConfigTextMapper mapper = new ConfigTextMapper(29);
        FunctionFlowable mapped = new FunctionFlowable(resumed, mapper, 0);
        return new FirstSingle(mapped, "");
    }

    public final Single fetchServerConfigFor(String str, VpnCountry country) {
        int index = ConfigDefaults.index;
        SettingsStore settingsStore = this.settings;
        AdSettings adSettings = settingsStore.getAdSettings();
        Context context = this.context;
        // Same as fetchServerConfig, except the parameter is built for the given country and
        // errors go to ConfigFetchFunction mode 2.
        String param = ParamBuilder.buildParamForCountry(context,
                !DeviceUtils.isTelevision(context) && adSettings.getFip() != null && !adSettings.getFip().isEmpty() ? adSettings.getFip() : str, country);
        Flowable<ConfigResponse> configFlow = this.api.fetchConfig(settingsStore.getServerPrefix() + "server", param, buildRegionParam(country));
        ConfigFetchFunction fetchFunction = new ConfigFetchFunction(this, param, country, 2);
        configFlow.getClass();
        FunctionFlowable resumed = new FunctionFlowable(configFlow, fetchFunction, 1);
        ConfigTextMapper mapper = new ConfigTextMapper(29);
        FunctionFlowable mapped = new FunctionFlowable(resumed, mapper, 0);
        return new FirstSingle(mapped, "");
    }

    public final Flowable shouldRefreshServers(boolean force) {
        // On subscription, RefreshCheckCallable decides whether the list is due. ServerListLoader
        // mode 0 then maps true to a network load and false to a database query.
        RefreshCheckCallable refreshCheck = new RefreshCheckCallable(this, force);
        int bufferSize = Flowable.bufferSize();
        return new FlowableFromCallable(refreshCheck).flatMap(new ServerListLoader(this, 0));
    }

    public final FunctionFlowable loadServersFor(VpnCountry country) {
        // Sets App.settingsLoaded, which RefreshCheckCallable reads during a forced check.
        App.settingsLoaded = true;
        // Uses the given country's prefix rather than the current country's. The stream hops
        // through the main thread and then ends on the io scheduler.
        Flowable serverFlow = this.api.fetchServerList(this.settings.getCountryPrefix(country) + "servers", buildRegionParam(country)).toFlowable().subscribeOn(SchedulerPool.io).observeOn(AndroidSchedulers.mainThread()).observeOn(SchedulerPool.io);
        // On error, SettingsReloadFunction mode 0 calls this method again, either directly or
        // after switching hosts.
        SettingsReloadFunction reloadFunction = new SettingsReloadFunction(this, country, 0);
        return new FunctionFlowable(serverFlow, reloadFunction, 1);
    }

    public final FunctionFlowable loadServers() {
        App.settingsLoaded = true;
        SettingsStore settingsStore = this.settings;
        VpnCountry country = settingsStore.getCurrentCountry();
        Flowable serverFlow = this.api.fetchServerList(settingsStore.getServerPrefix() + "servers", buildRegionParam(country)).toFlowable().subscribeOn(SchedulerPool.io).observeOn(AndroidSchedulers.mainThread()).observeOn(SchedulerPool.io);
        // Errors are handled before storing, so a list from a retried request also passes through
        // ServerListLoader mode 2, which writes it to the database and returns the stored servers.
        ServerListLoader retryLoader = new ServerListLoader(this, 1);
        FunctionFlowable resumed = new FunctionFlowable(serverFlow, retryLoader, 1);
        ServerListLoader storeLoader = new ServerListLoader(this, 2);
        return new FunctionFlowable(resumed, storeLoader, 0);
    }

    public final void saveSubscriptionStatus(Status status) {
        // The status is stored as its toString text.
        this.prefs.prefs.edit().putString("key_subscription_status", status.toString()).apply();
    }

    public final CallbackObserver persistServers(List list) {
        // Subscribes at once, emitting the list as a single item on the io scheduler to
        // ServerListLoader.accept. Errors go to ON_ERROR_MISSING, and the subscriber is returned.
        Flowable serverFlow = Flowable.just(list).subscribeOn(SchedulerPool.io);
        ServerListLoader consumer = new ServerListLoader(this, 3);
        Consumer onError = Functions.ON_ERROR_MISSING;
        Action onComplete = Functions.EMPTY_ACTION;
        CallbackObserver subscriber = new CallbackObserver(consumer, onError, onComplete);
        serverFlow.subscribe(subscriber);
        return subscriber;
    }
}
