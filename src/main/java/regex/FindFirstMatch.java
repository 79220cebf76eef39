/*
 * Lazily finds the first regex match at or after a start index; with NextMatch it drives a match
 * sequence.
 */
package regex;

import kotlin.jvm.functions.Function0;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

/**
 * The seed of a findAll: the pattern's first match in the input from start, or null.
 */
public final class FindFirstMatch implements Function0<MatchResult> {
    public final Regex pattern;
    public final CharSequence input;
    public final int start;

    public FindFirstMatch(Regex pattern, CharSequence input, int start) {
        this.pattern = pattern;
        this.input = input;
        this.start = start;
    }

    @Override
    public MatchResult invoke() {
        // Null when nothing matches, which leaves the sequence empty; a start outside
        // 0..input.length makes find throw.
        return pattern.find(input, start);
    }
}
