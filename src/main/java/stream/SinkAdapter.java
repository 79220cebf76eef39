package stream;

import java.io.OutputStream;

import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;
import okio.Timeout;

/**
 * A Sink over an output stream (kind 1, Okio's), or a sink whose writes the given socket timeout
 * watches (kind 0).
 */
public class SinkAdapter extends ForwardingSink {
    public final int kind;
    public final Timeout timeout;

    public SinkAdapter(int kind, OutputStream output, Timeout timeout) {
        super(Okio.sink(output));
        this.kind = kind;
        this.timeout = timeout;
    }

    public SinkAdapter(int kind, SocketTimeout timeout, Sink sink) {
        super(timeout.sink(sink));
        this.kind = kind;
        this.timeout = timeout;
    }

    @Override
    public Timeout timeout() {
        return timeout;
    }
}
