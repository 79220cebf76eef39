package viewcompat;

import java.util.WeakHashMap;

/**
 * ViewCompat's per-view map, read by callers before a ViewCompat call.
 */
public final class ViewTags {
    public static final WeakHashMap tags = new WeakHashMap();
}
