package app.collect;

import java.util.AbstractList;
import java.util.List;

import markers.SizedCollection;

/**
 * Subclasses supply getSize and removeAt. size() and remove(int) are final and delegate to them.
 */
public abstract class SizedList extends AbstractList implements List, SizedCollection {
    @Override
    public final Object remove(int index) {
        return removeAt(index);
    }

    @Override
    public final int size() {
        return getSize();
    }

    public abstract int getSize();

    public abstract Object removeAt(int index);
}
