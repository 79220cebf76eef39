package logging;

import java.util.Arrays;

import timber.log.Timber;

/**
 * The app's log facade. setTag names the next line; the static calls hand their arguments on to
 * Timber at the matching level.
 */
public final class Logger2 {

    public final void setTag(String tag) {
        Timber.tag(tag);
    }

    public final void tag(String tag) {
        Timber.tag(tag);
    }

    public static void log(Object... args) {
        Timber.d(Arrays.toString(args));
    }

    public static void debug(Object... args) {
        Timber.d(Arrays.toString(args));
    }

    public static void trace(Object... args) {
        Timber.v(Arrays.toString(args));
    }

    public static void info(Object... args) {
        Timber.i(Arrays.toString(args));
    }

    public static void warn(Object... args) {
        Timber.w(Arrays.toString(args));
    }

    public static void error(Object... args) {
        Timber.e(Arrays.toString(args));
    }

    public static void logError() {
        Timber.e("error");
    }

    public static void logFailure() {
        Timber.w("failure");
    }
}
