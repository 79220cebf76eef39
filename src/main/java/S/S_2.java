package S;

import java.util.WeakHashMap;

/**
 * ViewCompat's static per-view map, read before a listener is set.
 */
public final class S_2 {
    public static final WeakHashMap a = new WeakHashMap();
}
