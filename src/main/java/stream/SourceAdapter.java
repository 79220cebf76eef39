package stream;

import java.io.InputStream;

import okio.ForwardingSource;
import okio.Okio;
import okio.Source;
import okio.Timeout;

/**
 * A Source over an input stream (Okio's), or a source whose reads the given socket timeout
 * watches.
 */
public class SourceAdapter extends ForwardingSource {
    public final Timeout timeout;

    public SourceAdapter(InputStream input, Timeout timeout) {
        super(Okio.source(input));
        this.timeout = timeout;
    }

    public SourceAdapter(SocketTimeout timeout, Source source) {
        super(timeout.source(source));
        this.timeout = timeout;
    }

    @Override
    public Timeout timeout() {
        return timeout;
    }
}
