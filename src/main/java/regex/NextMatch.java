/*
 * Stateless step function of a match sequence, shared through INSTANCE.
 */
package regex;

import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;

/**
 * The step of a findAll: the match after the given one, or null.
 */
public final class NextMatch implements Function1<MatchResult, MatchResult> {
    public static final NextMatch INSTANCE = new NextMatch();

    @Override
    public MatchResult invoke(MatchResult match) {
        // A null result ends the sequence.
        return match.next();
    }
}
