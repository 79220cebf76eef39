// Stand-in for FirebaseRemoteConfig (not served): settings and fetches go to its stand-in fetch handler.
package remoteconfig;

import android.content.Context;

import java.util.concurrent.Executor;

import app.remoteconfig.ConfigStore;
import configfetch.ConfigCore;

public final class RemoteConfig {
    // The stand-in's work is a preference write: it runs on the caller's thread.
    public final Executor executor = Runnable::run;
    public final ConfigCore fetchHandler;

    public RemoteConfig(Context context) {
        this.fetchHandler = new ConfigCore(new ConfigStore(context.getSharedPreferences("remote_config", Context.MODE_PRIVATE)), this.executor);
    }
}
