/*
 * Holds one process-wide flag for restarting the proxy at boot, set through setEnabled.
 */
package boot;

/**
 * Whether the proxy is to start again when the device boots.
 */
public final class BootState {
    public static boolean enabled;

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}
