/*
 * Static logging facade over Timber's global forest. Each varargs call flattens its arguments into
 * one bracketed string, so a Throwable argument is logged by its toString, not as a stack trace.
 * log and debug both log at debug level.
 */
package logging;

import java.util.Arrays;

import timber.log.Timber;

/**
 * The app's log lines over Timber. The calls with arguments hand them on to Timber at their level
 * as one list (Arrays.toString); the others log a fixed line. A tag for the next line is set on
 * Timber itself.
 */
public final class AppLogger {

    public static void log(Object... args) {
        // Arrays.toString turns ("a", 1) into "[a, 1]", and a null array into "null".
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

    /**
     * The argument-free calls write only a fixed word, so they carry no detail of the event.
     */
    public static void report() {
        Timber.w("report");
    }

    public static void logWarning() {
        Timber.w("log");
    }

    public static void logFailure() {
        Timber.w("failure");
    }

    public static void logError() {
        Timber.e("error");
    }

    public static void logException() {
        Timber.e("exception");
    }
}
