package helpers;

import java.util.List;

import api.ServerApi;
import okhttp3.Call;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Builds the ServerApi with Retrofit: base URL, HTTP client, call adapter and converter factories.
 */
public final class ApiBuilder {

    public final Retrofit.Builder builder = new Retrofit.Builder();
    public final List<CallAdapter.Factory> callAdapterFactories = builder.callAdapterFactories();
    public final List<Converter.Factory> converterFactories = builder.converterFactories();
    public Call.Factory client;
    public Retrofit retrofit;

    public ApiBuilder(int kind) {
    }

    public void baseUrl(String url) {
        builder.baseUrl(url);
    }

    public ApiBuilder build() {
        retrofit = builder.callFactory(client).build();
        return this;
    }

    public Object create() {
        return retrofit.create(ServerApi.class);
    }
}
