package bootstrap;

import java.io.Reader;

import kotlin.collections.AbstractList;
import kotlin.io.TextStreamsKt;

/**
 * Kotlin standard library helpers: reading a whole text and checking a sub-range.
 */
public final class RangeChecks {
    public static String readText(Reader reader) {
        return TextStreamsKt.readText(reader);
    }

    public static void checkRange(int fromIndex, int toIndex, int size) {
        AbstractList.Companion.checkRangeIndexes$kotlin_stdlib(fromIndex, toIndex, size);
    }
}
