/*
 * Wraps an InputStream as an Okio source whose reads pass through, while the caller supplies its
 * timeout.
 */
package stream;

import java.io.InputStream;

import okio.ForwardingSource;
import okio.Okio;
import okio.Timeout;

/**
 * A Source over an input stream (Okio's) that reports the given timeout.
 */
public class SourceAdapter extends ForwardingSource {
    public final Timeout timeout;

    public SourceAdapter(InputStream input, Timeout timeout) {
        super(Okio.source(input));
        this.timeout = timeout;
    }

    @Override
    public Timeout timeout() {
        // Returns the supplied timeout rather than the wrapped source's.
        return timeout;
    }
}
