package viewcompat;

import java.util.WeakHashMap;

/**
 * ViewCompat's static per-view map, read before an insets listener is set.
 */
public final class ViewCompatHelper {
    public static final WeakHashMap viewMap = new WeakHashMap();
}
