/*
 * Reads the system navigation setting and maps it onto the enum's ordinals.
 */
package screen;

import android.provider.Settings;

import com.example.tap2free.App;

/**
 * The device's system navigation mode (Settings.Secure "navigation_mode"): 3-button, 2-button or
 * gesture.
 */
public enum NavigationMode {
    THREE_BUTTON,
    TWO_BUTTON,
    GESTURE;

    public static NavigationMode getNavigationMode() {
        int mode = Settings.Secure.getInt(App.instance.getContentResolver(), "navigation_mode", 0);
        // A missing setting reads as 0, THREE_BUTTON; out-of-range values clamp, so 5 gives
        // GESTURE and -1 THREE_BUTTON.
        return values()[Math.min(Math.max(mode, 0), 2)];
    }
}
