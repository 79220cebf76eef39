package app.measurement;

/**
 * A request for the web attribution source registration.
 */
public final class SettingsFragment {
}
