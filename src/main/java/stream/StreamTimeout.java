package stream;

import okio.Timeout;

/**
 * Okio's Timeout, with no deadline until one is set.
 */
public class StreamTimeout extends Timeout {
}
