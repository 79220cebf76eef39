package app.encoding;

import kotlin.text.StringsKt;

/**
 * Kotlin's decoding of UTF-8 bytes to text.
 */
public final class ByteEncoder {
    public static String encode(byte[] bytes) {
        return StringsKt.decodeToString(bytes);
    }
}
