package app.log;

import app.util.LogTree;

/**
 * Holder of the presenter's log tree.
 */
public final class Logger {
    public static final LogTree instance = LogTree.shared;

    public static void logError() {
        LogTree.error("error");
    }
}
