package api;

import java.util.List;

import com.example.tap2free.data.api.ConfigResponse;
import com.example.tap2free.data.pojo.AdSettings;
import com.example.tap2free.data.pojo.DeviceIp;
import com.example.tap2free.data.pojo.FaqQuestion;
import com.example.tap2free.data.pojo.Server;

import io.reactivex.Flowable;
import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The app's API, relative to the base URL. "region" is the device-type or country value
 * ParamBuilder builds.
 */
public interface ServerApi {

    @GET("settings")
    Single<AdSettings> fetchAdSettings(@Query("tag") String region);

    // name: "{main|sg|cc}-settings"
    @GET("{name}")
    Single<AdSettings> fetchSettings(@Path("name") String name, @Query("tag") String region);

    // name: "{prefix}servers", where the prefix names the region and "ss_" the second protocol
    @GET("{name}")
    Single<List<Server>> fetchServerList(@Path("name") String name, @Query("tag") String region);

    // name: "{prefix}server"; ip: the server's address as ParamBuilder builds it
    @GET("{name}")
    Flowable<ConfigResponse> fetchConfig(@Path("name") String name, @Query("ip") String ip, @Query("tag") String region);

    // path: "{main|sg|cc}/faq/{lang}"
    @GET("{path}")
    Single<List<FaqQuestion>> getFaq(@Path(value = "path", encoded = true) String path, @Query("tag") String region);

    @GET
    Single<DeviceIp> getDeviceIp(@Url String url, @Query("tag") String region);
}
