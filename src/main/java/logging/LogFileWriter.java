/*
 * Static shared state of the file logger: a line queue, plus the thread and handler that drain it.
 */
package logging;

import android.os.HandlerThread;

import java.util.LinkedList;

/**
 * The background log file writer: the queued lines are written by handler on thread.
 */
public final class LogFileWriter {
    /**
     * LinkedList is not thread-safe; every access synchronizes on it.
     */
    public static final LinkedList<String> lines = new LinkedList<>();
    public static HandlerThread thread;
    public static LogFileHandler handler;
}
