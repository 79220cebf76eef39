/*
 * Supplies the activity recognition API with its client: each buildClient call makes a new zzf
 * from the context, the looper and both connection listeners, so every connection gets its own
 * client object.
 */
package location;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.location.zzf;

/**
 * Builds the activity recognition client with ClientSettings.createDefault(context), not the
 * clientSettings argument.
 */
public final class ActivityRecognitionClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // The cast only checks the options type. Any object other than NoOptions throws
        // ClassCastException, a null obj passes, and the cast value is not used further.
        Api.ApiOptions.NoOptions noOptions = (Api.ApiOptions.NoOptions) obj;
        return new zzf(context, looper, ClientSettings.createDefault(context), connectionCallbacks, onConnectionFailedListener);
    }
}
