/*
 * Wraps an OutputStream as an Okio sink whose writes pass straight through, while the caller
 * supplies its timeout.
 */
package stream;

import java.io.OutputStream;

import okio.ForwardingSink;
import okio.Okio;
import okio.Timeout;

/**
 * A Sink over an output stream (kind 1, Okio's) that reports the given timeout.
 */
public class SinkAdapter extends ForwardingSink {
    public final int kind;
    public final Timeout timeout;

    public SinkAdapter(int kind, OutputStream output, Timeout timeout) {
        super(Okio.sink(output));
        this.kind = kind;
        this.timeout = timeout;
    }

    @Override
    public Timeout timeout() {
        // Returns the given timeout, not the wrapped sink's, so a timeout such as a SocketTimeout
        // can govern this sink.
        return timeout;
    }
}
