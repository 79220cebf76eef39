package text;

import kotlin.text.Regex;

/**
 * A Kotlin Regex under the app's name.
 */
public final class RegexPattern {
    public final Regex regex;

    public RegexPattern(String pattern) {
        this.regex = new Regex(pattern);
    }
}
