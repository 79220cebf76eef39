package sequence;

import java.util.Iterator;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * Kotlin's Sequence.filterNotNull (kind 0, the only one used).
 */
public final class FilteringSequence implements Sequence {
    public final Sequence sequence;

    public FilteringSequence(int kind, Sequence source) {
        this.sequence = SequencesKt.filterNotNull(source);
    }

    @Override
    public Iterator iterator() {
        return sequence.iterator();
    }
}
