package R2;

import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Material's ChipGroup.OnCheckedStateChangeListener as the app implements it: k gets the checked
 * chip ids.
 */
public interface h_2 extends ChipGroup.OnCheckedStateChangeListener {
    void k(ArrayList checkedIds);

    @Override
    default void onCheckedChanged(ChipGroup group, List<Integer> checkedIds) {
        k(new ArrayList(checkedIds));
    }
}
