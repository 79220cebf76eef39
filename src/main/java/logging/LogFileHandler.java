/*
 * Runs on the writer thread's looper. On message 102 it appends every queued line to log.txt in
 * the directory passed as obj, draining the shared queue while holding its lock.
 */
package logging;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Handler of the log file writer's thread: message 102 writes the queued lines to log.txt in the
 * directory it carries.
 */
public final class LogFileHandler extends Handler {

    public LogFileHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what != 102) {
            return;
        }
        // Opened in append mode and closed after each drain; on an IOException the line just
        // removed is lost and the rest stay queued.
        try (FileWriter writer = new FileWriter(new File((File) message.obj, "log.txt"), true)) {
            // Locks the same list that other threads lock when adding lines.
            synchronized (LogFileWriter.lines) {
                while (!LogFileWriter.lines.isEmpty()) {
                    writer.write(LogFileWriter.lines.removeFirst() + "\n");
                }
            }
        } catch (IOException ignored) {
        }
    }
}
