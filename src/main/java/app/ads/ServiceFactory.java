/*
 * Builds the application's services on demand. get() switches on providerId, creates the matching
 * object and fetches what it needs from the owning AppComponent's cached providers, so one request
 * can build a chain of others. For example, ConfigRepository (id 2) first asks for ServerApi (3),
 * which needs Retrofit (4), which needs the base URL (5), which reads AppStatusStore (8), plus
 * Gson (1). Every dependency comes from a provider except the application context, read from the
 * context module, and the OkHttpClient, built fresh by createHttpClient. Shared objects such as
 * Gson and the database therefore exist once per AppComponent, and the dependencies form no cycle.
 */
package app.ads;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.example.tap2free.data.local.VpnDB;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.ToNumberPolicy;
import com.google.gson.ToNumberStrategy;


import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import api.ServerApi;
import app.repository.ConfigRepository;
import app.vpn.util.SignalMapper;
import appmodule.AppModule;
import dagger.internal.Preconditions;
import dao.ServerDao;
import network.NetworkModule;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Provider per providerId, and AppComponent wraps each one in DoubleCheck.provider. Valid ids
 * are 0 to 9. Any other id throws an AssertionError carrying the id.
 */
public final class ServiceFactory implements Provider {
    public final AppComponent appComponent;
    public final int providerId;

    public ServiceFactory(AppComponent appComponent, int providerId) {
        this.appComponent = appComponent;
        this.providerId = providerId;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // Only the id decides what is returned; callers cast the Object, so an id paired with the
        // wrong field shows up as a ClassCastException at the caller.
        switch (this.providerId) {
            case 0:
                AppModule appModule = this.appComponent.appModule;
                Context context = this.appComponent.contextModule.applicationContext;
                // Throws if the context is null, before SettingsStore receives it.
                Preconditions.checkNotNullFromProvides(context);
                // Makes the Gson provider (id 1) build first if it has not already.
                Gson jsonMapper = (Gson) this.appComponent.gsonProvider.get();
                // SettingsStore is built from the application context and the Gson from
                // gsonProvider.
                return new SettingsStore(context, jsonMapper);
            case 1:
                NetworkModule networkModule = this.appComponent.networkModule;
                // Builds a Gson with Gson's default exclusion and no registered adapter factories,
                // with identity naming and the default long and number settings.
                FieldNamingStrategy namingStrategy = FieldNamingPolicy.IDENTITY;
                LongSerializationPolicy formatOption = LongSerializationPolicy.DEFAULT;
                // Numbers read into Object-typed targets become Double, while those read into
                // Number-typed fields become LazilyParsedNumber. So a JSON 42 in a Map<String,
                // Object> arrives as 42.0, while a Number field keeps the digits 42.
                ToNumberStrategy objectNumberPolicy = ToNumberPolicy.DOUBLE;
                ToNumberStrategy numberPolicy = ToNumberPolicy.LAZILY_PARSED_NUMBER;
                return new GsonBuilder().setFieldNamingStrategy(namingStrategy).setLongSerializationPolicy(formatOption).setObjectToNumberStrategy(objectNumberPolicy).setNumberToNumberStrategy(numberPolicy).create();
            case 2:
                // Getting ServerApi builds its whole chain (Retrofit, base URL, AppStatusStore) if
                // needed, so the AppStatusStore fetched below is already cached.
                ServerApi apiService = (ServerApi) this.appComponent.apiServiceProvider.get();
                ServerDao serverDao = (ServerDao) this.appComponent.serverDaoProvider.get();
                AppStatusStore appStatusStore = this.appComponent.appStatusStoreProvider.get();
                // createHttpClient is called directly, so the ConfigRepository gets its own
                // OkHttpClient, separate from the one inside the Retrofit.
                OkHttpClient httpClient = AppComponent.createHttpClient(this.appComponent);
                SettingsStore preferenceStore = this.appComponent.settingsStoreProvider.get();
                Context context2 = this.appComponent.contextModule.applicationContext;
                Preconditions.checkNotNullFromProvides(context2);
                Gson jsonMapper2 = (Gson) this.appComponent.gsonProvider.get();
                return new ConfigRepository(apiService, serverDao, appStatusStore, httpClient, preferenceStore, context2, jsonMapper2);
            case 3:
                NetworkModule networkModule2 = this.appComponent.networkModule;
                Retrofit restClient = (Retrofit) this.appComponent.retrofitProvider.get();
                // The API service comes from the Retrofit in retrofitProvider, so it uses that
                // client's base URL and OkHttpClient.
                Object service = restClient.create(ServerApi.class);
                return (ServerApi) service;
            case 4:
                NetworkModule networkModule3 = this.appComponent.networkModule;
                OkHttpClient httpClient2 = AppComponent.createHttpClient(this.appComponent);
                // Assembles the Retrofit from the case 5 base URL, a newly built OkHttpClient and
                // the Gson from gsonProvider.
                String baseUrl = (String) this.appComponent.baseUrlProvider.get();
                Gson jsonMapper3 = (Gson) this.appComponent.gsonProvider.get();
                Retrofit.Builder restClientBuilder = new Retrofit.Builder();
                // Retrofit.Builder.baseUrl throws IllegalArgumentException if the URL cannot be
                // parsed or its path does not end in '/', so a bad value saved under key_last_url
                // makes this provider fail.
                restClientBuilder.baseUrl(baseUrl);
                restClientBuilder.client(httpClient2);
                RxJava2CallAdapterFactory callWrapperFactory = RxJava2CallAdapterFactory.create();
                // Adding straight to these builder lists works like addCallAdapterFactory and
                // addConverterFactory; the RxJava2 adapter lets ServerApi methods return RxJava 2
                // types.
                restClientBuilder.callAdapterFactories().add(callWrapperFactory);
                GsonConverterFactory jsonConverterFactory = GsonConverterFactory.create(jsonMapper3);
                restClientBuilder.converterFactories().add(jsonConverterFactory);
                return restClientBuilder.build();
            case 5:
                NetworkModule networkModule4 = this.appComponent.networkModule;
                // Returns the saved key_last_url value, or the default when none is stored. Since
                // the provider caches the result, a URL saved later does not reach this
                // component's Retrofit.
                return this.appComponent.appStatusStoreProvider.get().prefs.getString("key_last_url", "https://api.service.example/api/");
            case 6:
                AppModule appModule2 = this.appComponent.appModule;
                VpnDB vpnDB = (VpnDB) this.appComponent.vpnDbProvider.get();
                // The DAO is taken from the cached VpnDB, so it uses the same database instance as
                // any other caller of vpnDbProvider.
                ServerDao vpnServerDao = vpnDB.serverDao();
                return vpnServerDao;
            case 7:
                AppModule appModule3 = this.appComponent.appModule;
                Context context3 = this.appComponent.contextModule.applicationContext;
                Preconditions.checkNotNullFromProvides(context3);
                RoomDatabase.Builder databaseBuilder = Room.databaseBuilder(context3, VpnDB.class, "vpn_db");
                // If the stored schema version has no migration path, Room drops and recreates the
                // tables, losing saved rows instead of throwing.
                databaseBuilder.fallbackToDestructiveMigration();
                return (VpnDB) databaseBuilder.build();
            case 8:
                AppModule appModule4 = this.appComponent.appModule;
                Context context4 = this.appComponent.contextModule.applicationContext;
                Preconditions.checkNotNullFromProvides(context4);
                // The store receives the application context from the context module.
                return new AppStatusStore(context4);
            case 9:
                AppModule appModule5 = this.appComponent.appModule;
                // Takes no dependencies; the DoubleCheck wrapper in AppComponent makes it a single
                // instance.
                return new SignalMapper();
            default:
                throw new AssertionError(this.providerId);
        }
    }
}
