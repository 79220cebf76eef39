package settings;

/**
 * Injects the settings screen (SettingsFragment).
 */
public interface SettingsInjector {
}
