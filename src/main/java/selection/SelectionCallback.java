/*
 * Base for listeners that report to a filter fragment, fixed at construction.
 */
package selection;

import com.example.tap2free.feature.filter.FilterFragment;

/**
 * The filter screen, told by the list when a row's selection changes.
 */
public abstract class SelectionCallback {
    public final FilterFragment fragment;

    public SelectionCallback(FilterFragment fragment) {
        this.fragment = fragment;
    }
}
