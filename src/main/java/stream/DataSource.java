package stream;

import okio.Source;

/**
 * Okio's Source: a stream of bytes to read.
 */
public interface DataSource extends Source {
}
