/*
 * Static helpers for building strings and writing a long to SharedPreferences, plus a map from
 * alignment numbers 1 to 9 to their names.
 */
package app.ads;

import android.content.SharedPreferences;

/**
 * Shared string and preference helpers.
 */
public abstract class Utils {

    public static int sum(int a, int b, int c, int d) {
        return a + b + c + d;
    }

    /**
     * The prefix comes first, so appendLong(5, "id") gives "id5".
     */
    public static String appendLong(long value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * Changes the given builder and returns its whole content, not only the appended part.
     */
    public static String appendIntAndString(StringBuilder sb, int value, String str) {
        sb.append(value);
        sb.append(str);
        return sb.toString();
    }

    /**
     * Note the argument order: buildLongString("a", "b", 7) gives "a7b".
     */
    public static StringBuilder buildLongString(String prefix, String suffix, long value) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static void putLong(SharedPreferences prefs, String key, long value) {
        // apply writes asynchronously and reports no failure.
        prefs.edit().putLong(key, value).apply();
    }

    /**
     * Appends 4 string parts to the StringBuilder in order.
     */
    public static void appendAll(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    /**
     * Returns the name for a 1-based anchor type value.
     */
    public static String alignmentName(int alignment) {
        // Any value outside 1 to 9, including 0, throws NullPointerException instead of returning
        // null.
        switch (alignment) {
            case 1: return "NONE";
            case 2: return "LEFT";
            case 3: return "TOP";
            case 4: return "RIGHT";
            case 5: return "BOTTOM";
            case 6: return "BASELINE";
            case 7: return "CENTER";
            case 8: return "CENTER_X";
            case 9: return "CENTER_Y";
            default: throw new NullPointerException();
        }
    }
}
