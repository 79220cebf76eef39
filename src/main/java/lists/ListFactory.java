package lists;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Kotlin's list builders.
 */
public final class ListFactory {
    public static List singleItemList(Object element) {
        return CollectionsKt.listOf(element);
    }
}
