package viewcompat;

import java.util.WeakHashMap;

/**
 * ViewCompat's static per-view map (private in the library), read before a ViewCompat call such as
 * setting a view's window-insets listener.
 */
public final class ViewCompatHelper {
    public static final WeakHashMap viewMap = new WeakHashMap();
}
