package app.measurement;

import android.adservices.topics.GetTopicsRequest;
import android.app.ActivityOptions;
import android.app.BroadcastOptions;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.media.AudioTrack;
import android.os.Bundle;

/**
 * Thin wrappers around platform API calls.
 */
abstract public class ApiHelper
{
  /**
   * A null receiver permission means receivers need no permission; the options bundle travels with
   * the broadcast.
   */
  static public void sendBroadcastWithOptions(Context context, Intent intent, Bundle options)
  {
    context.sendBroadcast(intent, null, options);
  }

  static public void setAudioContext(AudioTrack.Builder audioTrackBuilder, Context context)
  {
    audioTrackBuilder.setContext(context);
  }

  static public GetTopicsRequest.Builder newTopicsRequestBuilder()
  {
    return new GetTopicsRequest.Builder();
  }

  /**
   * Sets the ads SDK name on a topics request.
   *
   * @param requestBuilder request builder
   * @return GetTopicsRequest.Builder
   */
  static public GetTopicsRequest.Builder setAdsSdkName( GetTopicsRequest.Builder requestBuilder)
  {
    // A fixed SDK name, so every request built through this helper carries the same value.
    return requestBuilder.setAdsSdkName("com.google.android.gms.ads");
  }

  /**
   * Allows background activity start for pending intents sent with these options.
   */
  public static ActivityOptions allowBackgroundActivityStart(ActivityOptions options )
  {
    // Takes effect only when a pending intent is sent with these options; the setter's return
    // value is passed back, so calls can be chained.
    return options.setPendingIntentBackgroundActivityStartMode(
      ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
  }

  /**
   * Enables sharing of the sender identity for broadcasts sent with these options.
   */
  public static BroadcastOptions enableShareIdentity(BroadcastOptions options)
  {
    return options.setShareIdentityEnabled(true);
  }

  /**
   * Returns a JobScheduler for a particular namespace.
   *
   * @param jobScheduler A JobScheduler.
   * @return A JobScheduler for the {@code androidx.work.systemjobscheduler} namespace
   */
  public static JobScheduler forWorkNamespace(JobScheduler jobScheduler)
  {
    // Scopes the scheduler to the namespace that WorkManager's system job scheduler uses, so jobs
    // handled here stay apart from the default namespace.
    return jobScheduler.forNamespace("androidx.work.systemjobscheduler");
  }
}
