package sequence;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * Kotlin's Sequence.map.
 */
public final class TransformingSequence implements Sequence {
    public final Sequence sequence;

    public TransformingSequence(Sequence source, Function1 transform) {
        this.sequence = SequencesKt.map(source, transform);
    }

    @Override
    public Iterator iterator() {
        return sequence.iterator();
    }
}
