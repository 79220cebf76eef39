package sequence;

import java.util.Iterator;

/**
 * The iterator over a filtered sequence.
 */
public final class FilteringIterator implements Iterator {
    public final Iterator iterator;

    public FilteringIterator(FilteringSequence sequence) {
        this.iterator = sequence.iterator();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        return iterator.next();
    }
}
