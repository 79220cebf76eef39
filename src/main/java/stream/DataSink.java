package stream;

import okio.Sink;

/**
 * Okio's Sink: a stream of bytes to write.
 */
public interface DataSink extends Sink {
}
