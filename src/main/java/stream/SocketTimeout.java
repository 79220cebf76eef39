/*
 * Ties an Okio async timeout to one socket, so an overdue stream operation is interrupted at the
 * socket level.
 */
package stream;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;

import okio.AsyncTimeout;

/**
 * Okio's socket timeout: when a read or write takes too long, the socket is closed, which
 * unblocks it, and the call fails with a SocketTimeoutException.
 */
public class SocketTimeout extends AsyncTimeout {
    public final Socket socket;

    public SocketTimeout(Socket socket) {
        this.socket = socket;
    }

    @Override
    protected IOException newTimeoutException(IOException cause) {
        // The message is "timeout"; the cause is attached when present, so the original I/O
        // failure stays visible.
        SocketTimeoutException exception = new SocketTimeoutException("timeout");
        if (cause != null) {
            exception.initCause(cause);
        }
        return exception;
    }

    @Override
    protected void timedOut() {
        try {
            // Runs on Okio's watchdog thread; any close failure is ignored because the socket may
            // already be closed.
            socket.close();
        } catch (Exception ignored) {
        }
    }
}
