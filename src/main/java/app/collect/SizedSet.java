/*
 * Abstract mutable Set base whose final size() returns the subclass's getSize.
 */
package app.collect;

import java.util.AbstractSet;
import java.util.Set;

import kotlin.jvm.internal.markers.KMutableCollection;

public abstract class SizedSet extends AbstractSet implements Set, KMutableCollection {
    @Override
    public final int size() {
        return getSize();
    }

    public abstract int getSize();
}
