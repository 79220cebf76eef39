/*
 * Adapts ChipGroup's callback: each change in the checked chips passes a fresh copy of the checked
 * ids to applyFilter. Implementations may keep or modify that list, and clearing every chip gives
 * an empty list.
 */
package app.filter;

import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * ChipGroup listener that gets the ids of the checked filter chips.
 */
public interface FilterListener extends ChipGroup.OnCheckedStateChangeListener {
    void applyFilter(ArrayList<Integer> itemIds);

    @Override
    default void onCheckedChanged(ChipGroup group, List<Integer> checkedIds) {
        applyFilter(new ArrayList<>(checkedIds));
    }
}
