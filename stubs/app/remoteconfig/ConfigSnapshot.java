// Stand-in for Firebase Remote Config's fetched config container (not served).
package app.remoteconfig;

/**
 * Empty here; Firebase's container holds the configs and their fetch time.
 */
public final class ConfigSnapshot {
}
