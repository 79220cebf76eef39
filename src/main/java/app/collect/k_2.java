package app.collect;

import kotlin.collections.CollectionsKt;

/**
 * Kotlin's collection helpers.
 */
public final class k_2 {
    // The size of a collection, or the default for another iterable.
    public static int Q(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
