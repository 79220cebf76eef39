package adapters;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;

import io.reactivex.Flowable;
import io.reactivex.Single;
import reactive.SignalFlows;
import reactive.SignalSingle;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Lets Retrofit methods return SignalSingle or SignalFlows: RxJava2CallAdapterFactory makes the
 * Single or Flowable of the call (kind 1: run on the subscribing thread), which is wrapped.
 */
public final class RxAdapterFactory extends CallAdapter.Factory {

    public final RxJava2CallAdapterFactory factory = RxJava2CallAdapterFactory.create();

    public RxAdapterFactory(int kind) {
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Class<?> rawType = getRawType(returnType);
        boolean flows = rawType == SignalFlows.class;
        if (!flows && rawType != SignalSingle.class) {
            return null;
        }
        Type rxType = TypeToken.getParameterized(flows ? Flowable.class : Single.class, getParameterUpperBound(0, (ParameterizedType) returnType)).getType();
        CallAdapter<Object, Object> adapter = (CallAdapter<Object, Object>) factory.get(rxType, annotations, retrofit);
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return adapter.responseType();
            }

            @Override
            public Object adapt(Call<Object> call) {
                Object rx = adapter.adapt(call);
                return flows ? new SignalFlows<>((Flowable<Object>) rx) : new SignalSingle<>((Single<Object>) rx);
            }
        };
    }
}
