package common;

/**
 * Kotlin-compiled string helpers and the app's build mode.
 */
public final class IteratorException {
    /**
     * The app's build mode: 1 the main server set ("main"), 2 Singapore ("sg"), 3 one country at a
     * time (Country2).
     */
    public static int mode = 1;

    public static int getMode() {
        return mode;
    }

    public static String wrap(String prefix, String text) {
        return prefix + text;
    }

    public static String concat4(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    // For example buildMessage(5, 3, "index: ", ", size: ") gives "index: 5, size: 3".
    public static String buildMessage(int index, int size, String indexLabel, String sizeLabel) {
        return indexLabel + index + sizeLabel + size;
    }
}
