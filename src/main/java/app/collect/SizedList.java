/*
 * Abstract mutable List base whose final size() and remove(int) delegate to getSize and removeAt,
 * which subclasses supply.
 */
package app.collect;

import java.util.AbstractList;
import java.util.List;

import kotlin.jvm.internal.markers.KMutableCollection;

public abstract class SizedList extends AbstractList implements List, KMutableCollection {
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
