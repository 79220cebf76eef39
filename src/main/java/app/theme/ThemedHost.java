/*
 * Exposes what the theme setup needs from an activity: its delegate wrapper and its saved-state
 * registry.
 */
package app.theme;

import androidx.savedstate.SavedStateRegistry;

/**
 * An activity whose AppCompat theme delegate is set up when its context becomes available.
 */
public interface ThemedHost {
    ThemeManager getThemeManager();

    SavedStateRegistry getSavedStateRegistry();
}
