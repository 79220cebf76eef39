// Stand-in for FirebaseRemoteConfigSettings (not served).
package remoteconfig;

public final class RemoteConfigSettings {
    /**
     * A plain mutable field that starts at zero, while Firebase's settings come from a builder and
     * default to a twelve-hour minimum fetch interval.
     */
    public long minimumFetchInterval;
}
