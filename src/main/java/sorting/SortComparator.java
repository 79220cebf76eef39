/*
 * Compares two ApplicationInfo entries only by whether their package names are in the filter's app
 * set.
 */
package sorting;

import android.content.pm.ApplicationInfo;

import com.example.tap2free.feature.filter.FilterListAdapter;

import java.util.Comparator;
import java.util.Set;

/**
 * Orders the filter screen's apps with the ones checked in the adapter's filter first. Kind 1 is
 * the only kind created; the sort is stable, so each group keeps its order.
 */
public final class SortComparator implements Comparator {
    public final int kind;
    public final FilterListAdapter adapter;

    public SortComparator(int kind, FilterListAdapter adapter) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public final int compare(Object first, Object second) {
        // The set is read on every comparison, so the order follows the filter as it is at sort
        // time.
        Set<String> checked = adapter.filter.getApps();
        // The arguments are swapped so checked sorts first: first checked and second not gives
        // compare(false, true) = -1, which puts first ahead.
        return Boolean.compare(checked.contains(((ApplicationInfo) second).packageName),
                checked.contains(((ApplicationInfo) first).packageName));
    }
}
