// Stand-in piece of Firebase Remote Config (not served): kind 1 stores the config settings.
package callables;

import java.util.concurrent.Callable;

import remoteconfig.RemoteConfig;
import remoteconfig.RemoteConfigSettings;

public final class FetchCallable implements Callable<Void> {
    public final int kind;
    public final RemoteConfig config;
    public final RemoteConfigSettings settings;

    public FetchCallable(int kind, RemoteConfig config, RemoteConfigSettings settings) {
        this.kind = kind;
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        // Only the minimum fetch interval is stored; Firebase's config settings also save the
        // fetch timeout.
        this.config.fetchHandler.metadata.prefs.edit()
                .putLong("minimum_fetch_interval_in_seconds", this.settings.minimumFetchInterval).apply();
        return null;
    }
}
