/*
 * Application-wide dependency graph. It keeps the three modules given to the constructor and one
 * provider per service, each a ServiceFactory with a fixed id wrapped in DoubleCheck, so the first
 * get() builds the object and every later get() returns that same instance. Factories look up
 * other services through this component's fields at get() time, so asking for one service can
 * build several others on demand. The static createHttpClient helper makes a new, separately
 * configured OkHttpClient on each call.
 */
package app.ads;


import java.util.List;
import java.util.concurrent.TimeUnit;

import app.repository.ConfigRepository;
import app.vpn.util.SignalMapper;
import appmodule.AppModule;
import chain.ChainInterceptor;
import dagger.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponent;
import entrypoints.AppEntry;
import entrypoints.AppStateEntry;
import injection.ApplicationInjector;
import kotlin.collections.CollectionsKt;
import network.NetworkModule;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;
import okhttp3.logging.HttpLoggingInterceptor;
import setup.ContextModule;

public final class AppComponent implements AppInjector, ApplicationInjector, AppEntry, AppStateEntry, GeneratedComponent {
    /**
     * Raw Provider fields return Object, so callers such as ServiceFactory cast each result, for
     * example to String for the base URL, to Retrofit or to ServerApi.
     */
    public final Provider baseUrlProvider;
    public final Provider apiServiceProvider;
    public final Provider<AppStatusStore> appStatusStoreProvider;
    public final Provider<ConfigRepository> configRepositoryProvider;
    public final NetworkModule networkModule;
    public final ContextModule contextModule;
    public final Provider retrofitProvider;
    public final AppComponent self = this;
    public final AppModule appModule;
    public final Provider gsonProvider;
    public final Provider<SettingsStore> settingsStoreProvider;
    public final Provider serverDaoProvider;
    public final Provider<SignalMapper> signalMapperProvider;
    public final Provider vpnDbProvider;

    public AppComponent(AppModule appModule, ContextModule contextModule, NetworkModule networkModule) {
        this.appModule = appModule;
        this.contextModule = contextModule;
        this.networkModule = networkModule;
        // ServiceFactory ids: 1 Gson, 0 SettingsStore, 5 base URL, 4 Retrofit, 3
        // ServerApi, 7 VpnDB, 6 ServerDao, 8 AppStatusStore, 2 ConfigRepository, 9
        // SignalMapper.
        this.gsonProvider = DoubleCheck.provider(new ServiceFactory(this, 1));
        // Field order here is not a build order. DoubleCheck defers each factory until its first
        // get(), and no get() runs inside this constructor, so every field is set before any
        // factory reads it.
        this.settingsStoreProvider = DoubleCheck.provider(new ServiceFactory(this, 0));
        this.baseUrlProvider = DoubleCheck.provider(new ServiceFactory(this, 5));
        this.retrofitProvider = DoubleCheck.provider(new ServiceFactory(this, 4));
        this.apiServiceProvider = DoubleCheck.provider(new ServiceFactory(this, 3));
        this.vpnDbProvider = DoubleCheck.provider(new ServiceFactory(this, 7));
        this.serverDaoProvider = DoubleCheck.provider(new ServiceFactory(this, 6));
        this.appStatusStoreProvider = DoubleCheck.provider(new ServiceFactory(this, 8));
        this.configRepositoryProvider = DoubleCheck.provider(new ServiceFactory(this, 2));
        this.signalMapperProvider = DoubleCheck.provider(new ServiceFactory(this, 9));
    }

    // Builds the HTTP client used by the REST layer.
    public static OkHttpClient createHttpClient(AppComponent appComponent) {
        NetworkModule networkModule = appComponent.networkModule;
        // Throws if the application context is null, so a component made without a context fails
        // here before any client is built.
        Preconditions.checkNotNullFromProvides(appComponent.contextModule.applicationContext);
        // Starts from ConnectionSpec.MODERN_TLS, then limits versions to TLS 1.3 and 1.2 and sets twelve
        // cipher suites.
        ConnectionSpec.Builder tlsSpecBuilder = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS);
        tlsSpecBuilder.tlsVersions(TlsVersion.TLS_1_3, TlsVersion.TLS_1_2);
        tlsSpecBuilder.cipherSuites(CipherSuite.TLS_AES_128_GCM_SHA256, CipherSuite.TLS_AES_256_GCM_SHA384, CipherSuite.TLS_CHACHA20_POLY1305_SHA256, CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256, CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256, CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384, CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384, CipherSuite.TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256, CipherSuite.TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305_SHA256, CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256,
                CipherSuite.TLS_DHE_RSA_WITH_AES_256_GCM_SHA384, CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA);
        ConnectionSpec tlsSpec = tlsSpecBuilder.build();
        HttpLoggingInterceptor requestLogger = new HttpLoggingInterceptor();
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // Application interceptors run in the order they are added, so the HttpLoggingInterceptor,
        // left at its default level, sees each request before ChainInterceptor(1) does.
        List interceptors = clientBuilder.interceptors();
        interceptors.add(requestLogger);
        interceptors.add(new ChainInterceptor(1));
        // Because this is the only spec, no cleartext or pre-1.2 TLS connections are made; a
        // server that offers none of the listed suites fails the handshake.
        List specs = CollectionsKt.listOf(tlsSpec);
        clientBuilder.connectionSpecs(specs);
        TimeUnit unit = TimeUnit.SECONDS;
        // Connect, read and write each time out after 30 seconds; retryOnConnectionFailure lets
        // OkHttp retry some connection-level failures.
        clientBuilder.connectTimeout(30, unit);
        clientBuilder.readTimeout(30, unit);
        clientBuilder.writeTimeout(30, unit);
        clientBuilder.retryOnConnectionFailure(true);
        // A new builder brings a new connection pool and dispatcher, so two calls yield two
        // independent clients that share neither.
        return new OkHttpClient(clientBuilder);
    }
}
