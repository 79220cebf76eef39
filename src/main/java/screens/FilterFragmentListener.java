/*
 * Adds a scroll listener to the filter screen's selection callback, toggling the fragment's
 * scroll-to-top button from the vertical offset.
 */
package screens;

import androidx.core.widget.NestedScrollView;

import com.example.tap2free.feature.filter.FilterFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import selection.SelectionCallback;

/**
 * The filter screen's listener: selection changes from the list and scrolling of its root, which
 * shows the scroll-to-top button once the list is scrolled down.
 */
public final class FilterFragmentListener extends SelectionCallback implements NestedScrollView.OnScrollChangeListener {

    public FilterFragmentListener(FilterFragment fragment) {
        super(fragment);
    }

    @Override
    public final void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        FloatingActionButton button = fragment.scrollToTopButton;
        // Called on every scroll change: any offset below the top shows the button, and only a
        // return to exactly 0 hides it again.
        if (scrollY > 0) {
            button.show();
        } else {
            button.hide();
        }
    }
}
