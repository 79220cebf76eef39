package trace;

import timber.log.Timber;

/**
 * Log calls of the ad callbacks, under the tag set just before on LogTree.
 */
public final class Trace {
    public static void error(String message) {
        Timber.e(message);
    }

    public static void debug(String message) {
        Timber.d(message);
    }

    public static void event() {
        Timber.d("");
    }
}
