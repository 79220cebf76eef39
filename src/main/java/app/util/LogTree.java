package app.util;

import java.util.Arrays;

import timber.log.Timber;

/**
 * Tagged logging handed on to Timber: tag names the next line, the static calls log at their level.
 */
public final class LogTree {
    public static final LogTree shared = new LogTree();

    public final void tag(String tag) {
        Timber.tag(tag);
    }

    public static void debug(Object... args) {
        Timber.d(Arrays.toString(args));
    }

    public static void error(Object... args) {
        Timber.e(Arrays.toString(args));
    }

    public static void exception() {
        Timber.e("exception");
    }
}
