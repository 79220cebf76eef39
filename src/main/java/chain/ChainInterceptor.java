/*
 * Passes each request down the chain unchanged and returns its response; kind is stored but never
 * read here.
 */
package chain;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * An interceptor of the app's client; kind 1 passes each request on unchanged.
 */
public final class ChainInterceptor implements Interceptor {
    public final int kind;

    public ChainInterceptor(int kind) {
        this.kind = kind;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
