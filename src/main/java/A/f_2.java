package A;

/**
 * Kotlin's string concatenation.
 */
public final class f_2 {
    public static String n(String text, Object value) {
        return text + value;
    }
}
