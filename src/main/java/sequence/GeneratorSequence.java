package sequence;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * Kotlin's generateSequence(seed, next): values until next gives null.
 */
public final class GeneratorSequence implements Sequence {
    public final Sequence sequence;

    public <T> GeneratorSequence(Function0<T> seed, Function1<T, T> next) {
        this.sequence = SequencesKt.generateSequence(seed, next);
    }

    @Override
    public Iterator iterator() {
        return sequence.iterator();
    }
}
