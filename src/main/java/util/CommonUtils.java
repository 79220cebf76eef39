package util;

/**
 * Shared static helpers; the class is abstract only so that it is never instantiated.
 */
public abstract class CommonUtils {

    public static final int[] SEQUENCE = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10};

    public static boolean isEqual(int a, int b) {
        // a zero value is rejected with a NullPointerException
        if (a == 0) {
            throw null;
        }
        return a == b;
    }

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder().append(s);
    }

    public static StringBuilder concat(String s1, String s2) {
        return new StringBuilder().append(s1).append(s2);
    }

    /**
     * The 0-based ordinal of an enum held as its 1-based position, such as BuildMode's mode.
     */
    public static int ordinal(int i) {
        // a zero value is rejected with a NullPointerException
        if (i == 0) {
            throw null;
        }
        return i - 1;
    }

    /**
     * count must be 0 to 10; a larger count throws IndexOutOfBoundsException and a negative one
     * throws NegativeArraySizeException. Example: count 3 returns {1, 2, 3}.
     */
    public static int[] copyPrefix(int count) {
        int[] result = new int[count];
        System.arraycopy(SEQUENCE, 0, result, 0, count);
        return result;
    }
}
