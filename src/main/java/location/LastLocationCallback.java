/*
 * A one-shot LocationCallback that turns a location update into a task result. onLocationResult
 * completes source with that result's last location and then unregisters this callback from
 * client, so one request gives the task at most one value.
 */
package location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LastLocationCallback extends LocationCallback {
  public final FusedLocationProviderClient client;
  public final TaskCompletionSource source;

  public LastLocationCallback(FusedLocationProviderClient client, TaskCompletionSource source) {
    this.client = client;
    this.source = source;
  }

  /**
   * Availability changes are ignored, so only an actual result completes the task.
   */
  @Override
  public final void onLocationAvailability(LocationAvailability availability) {
  }

  @Override
  public final void onLocationResult(LocationResult locationResult) {
    // trySetResult, not setResult, so an update that arrives after the task is already done is
    // dropped instead of throwing.
    this.source.trySetResult(locationResult.getLastLocation());
    this.client.removeLocationUpdates(this);
  }
}
