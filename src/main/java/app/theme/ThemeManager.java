/*
 * Wraps an activity's AppCompat delegate for setup and holds the app-wide night-mode switch, which
 * applies to every delegate.
 */
package app.theme;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * The app's theme: AppCompat's night mode for the whole app, and an activity's theme delegate.
 */
public final class ThemeManager {
    public final AppCompatDelegate delegate;

    public ThemeManager(AppCompatDelegate delegate) {
        this.delegate = delegate;
    }

    // -1 follows the system, 1 is light, 2 is dark.
    public static void apply(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }

    /**
     * Installs AppCompat's view factory, which has to happen before the activity's views are
     * inflated.
     */
    public final void setup() {
        delegate.installViewFactory();
    }

    public final void finish() {
        delegate.onCreate(null);
    }
}
