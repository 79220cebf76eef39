// Stand-in for Firebase Remote Config's fetch handler (not served): its fetch brings no remote values.
package configfetch;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Executor;

import app.remoteconfig.ConfigHolder;
import app.remoteconfig.ConfigStore;

public final class ConfigCore {
    // Firebase's default minimum fetch interval: 12 hours.
    public static final long DEFAULT_INTERVAL = 43200L;

    public final ConfigStore metadata;
    public final Map<String, String> customHeaders = Collections.emptyMap();
    public final ConfigHolder fetchedCache = new ConfigHolder();
    public final Executor executor;

    public ConfigCore(ConfigStore metadata, Executor executor) {
        this.metadata = metadata;
        this.executor = executor;
    }
}
