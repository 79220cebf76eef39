// Stand-in for Firebase Remote Config's fetch bookkeeping (not served).
package app.remoteconfig;

import com.google.android.gms.tasks.Task;

import java.util.Map;

public abstract class ConfigFetcher {
    public ConfigStore store;

    public abstract Task processResult(Task task, long minimumInterval, Map<String, String> headers);
}
