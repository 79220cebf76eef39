/*
 * Base AppCompat activity; getThemeManager wraps the activity's AppCompat delegate in a new
 * ThemeManager on each call.
 */
package compat;

import androidx.appcompat.app.AppCompatActivity;

import activity.HostActivity;
import app.theme.ThemeManager;
import app.theme.ThemedHost;

/**
 * The app's AppCompat activity: it hosts retained components and exposes its theme delegate.
 */
public abstract class CompatActivity extends AppCompatActivity implements HostActivity, ThemedHost {
    @Override
    public final ThemeManager getThemeManager() {
        return new ThemeManager(getDelegate());
    }
}
