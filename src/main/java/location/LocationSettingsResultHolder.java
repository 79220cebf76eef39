/*
 * Turns the older result-holder callbacks for a location settings check into a task outcome. A
 * successful LocationSettingsResult becomes a LocationSettingsResponse. A failed one becomes a
 * ResolvableApiException when its status carries a resolution and a plain ApiException otherwise.
 * setFailedResult always yields a plain ApiException.
 */
package location;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationSettingsResultHolder implements BaseImplementation.ResultHolder {
    public final TaskCompletionSource mSource;

    public LocationSettingsResultHolder(TaskCompletionSource source) {
        this.mSource = source;
    }

    @Override
    public final void setFailedResult(Status status) {
        ApiException apiException = new ApiException(status);
        // setException throws if the task is already complete, so only one of the two callbacks
        // may complete it.
        this.mSource.setException(apiException);
    }

    @Override
    public final void setResult(Object obj) {
        LocationSettingsResult locationSettingsResult = (LocationSettingsResult) obj;
        Status status = locationSettingsResult.getStatus();
        if (status.isSuccess()) {
            ((TaskCompletionSource) this.mSource).setResult(new LocationSettingsResponse(locationSettingsResult));
            return;
        }
        // Resolvable failures get their own exception type so a caller can start the resolution.
        // Only the setResult path checks for one.
        if (status.hasResolution()) {
            ((TaskCompletionSource) this.mSource).setException(new ResolvableApiException(status));
        } else {
            ((TaskCompletionSource) this.mSource).setException(new ApiException(status));
        }
    }
}
