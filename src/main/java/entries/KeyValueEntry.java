/*
 * Holds one stored entry as KeyValueDao reads and writes it, and decodes only longs.
 */
package entries;

import java.nio.ByteBuffer;

/**
 * One entry of the key-value store: its key, value type (4 = long) and value bytes.
 */
public final class KeyValueEntry {
    public String key;
    public int valueType;
    public byte[] value;

    // A long is stored as 8 bytes, big-endian (ByteBuffer's order); another type gives null.
    public final Long getLong() {
        // A type-4 value shorter than 8 bytes throws BufferUnderflowException, and bytes past the
        // eighth are ignored.
        return valueType == 4 ? ByteBuffer.wrap(value).getLong() : null;
    }
}
