package views;

import java.util.WeakHashMap;

public final class ViewHelperStore {
    public static final WeakHashMap viewMap = new WeakHashMap();
}
