package compat;

import java.util.Collection;
import java.util.function.Predicate;

/**
 * Collection.removeIf under the name the app calls.
 */
public final class CollectionCompat {

    public static boolean removeIf(Collection collection, Predicate filter) {
        return collection.removeIf(filter);
    }
}
