package Q4;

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
public final class n_2 extends Handler {

    public n_2(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what != 102) {
            return;
        }
        try (FileWriter writer = new FileWriter(new File((File) message.obj, "log.txt"), true)) {
            synchronized (G_2.a) {
                while (!G_2.a.isEmpty()) {
                    writer.write(G_2.a.removeFirst() + "\n");
                }
            }
        } catch (IOException ignored) {
        }
    }
}
