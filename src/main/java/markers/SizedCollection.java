package markers;

import kotlin.jvm.internal.markers.KMutableCollection;

/**
 * Kotlin's marker for a mutable collection.
 */
public interface SizedCollection extends KMutableCollection {
}
