/*
 * Holds the build mode as one mutable static int that starts at 1.
 */
package common;

/**
 * The app's build mode.
 */
public final class BuildMode {
    /**
     * The app's build mode: 1 the main server set ("main"), 2 Singapore ("sg"), 3 one country at a
     * time (VpnCountry).
     */
    public static int mode = 1;

    public static int getMode() {
        return mode;
    }
}
