package logging;

import app.util.LogTree;
import timber.log.Timber;

/**
 * The app's logging facade over Timber: the shared tree the callers tag, and failure reports.
 */
public final class AppLogger {
    public static final Logger2 logger = new Logger2();
    public static final LogTree tree = LogTree.shared;
    public static final Logger2 INSTANCE = logger;
    public static final Logger2 instance = logger;

    public static void report() {
        Timber.w("report");
    }

    public static void log() {
        Timber.w("log");
    }

    public static void logError() {
        Timber.e("error");
    }

    public static void logException() {
        Timber.e("exception");
    }
}
