/*
 * Gives a read-only view of a range of a Kotlin AbstractList; it keeps a reference and an offset,
 * and every read goes to the backing list.
 */
package app.collect;

import java.util.RandomAccess;

import kotlin.collections.AbstractList;

/**
 * View of a range of another list.
 */
public final class SubList extends AbstractList implements RandomAccess {
    public final AbstractList list;
    public final int offset;
    public final int size;

    public SubList(AbstractList list, int offset, int toIndex) {
        super();
        this.list = list;
        this.offset = offset;
        // Checks the range against the backing list's size at construction, before size is fixed.
        AbstractList.Companion.checkRangeIndexes$kotlin_stdlib(offset, toIndex, list.getSize());
        size = toIndex - offset;
    }

    @Override
    public final int getSize() {
        return size;
    }

    @Override
    public final Object get(int index) {
        int size = this.size;
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
        // The index is shifted by offset: with offset 3, get(0) reads backing index 3.
        return list.get(offset + index);
    }
}
