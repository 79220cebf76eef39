/*
 * Turns system insets into margins on one view per kind and consumes them.
 */
package ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;

/**
 * Insets listener of the purchase screen's views: the kind picks which system-bar insets become
 * margins (1 and 5 the back button, 2 the subtitle, 3 the unsubscribe link, others the landscape
 * container).
 */
public final class RemoveAdInsetsListener implements OnApplyWindowInsetsListener {
    public final int kind;

    public RemoveAdInsetsListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // The layout params must be MarginLayoutParams, otherwise the cast throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        switch (kind) {
            case 1:
            case 5: {
                // Kinds 1 and 5 take the left and top insets of the 647 mask; margins on the other
                // sides stay as they were.
                Insets bars = insets.getInsets(647);
                layoutParams.leftMargin = bars.left;
                layoutParams.topMargin = bars.top;
                break;
            }
            case 2: {
                // Same mask as kinds 1 and 5, but the top and right sides.
                Insets bars = insets.getInsets(647);
                layoutParams.topMargin = bars.top;
                layoutParams.rightMargin = bars.right;
                break;
            }
            case 3: {
                // Uses the 519 mask and takes only its bottom inset.
                Insets bars = insets.getInsets(519);
                layoutParams.bottomMargin = bars.bottom;
                break;
            }
            default: {
                // Any kind not listed takes left, right and bottom from the 519 mask.
                Insets bars = insets.getInsets(519);
                layoutParams.leftMargin = bars.left;
                layoutParams.rightMargin = bars.right;
                layoutParams.bottomMargin = bars.bottom;
                break;
            }
        }
        // Setting the params again requests a layout so the new margins take effect.
        view.setLayoutParams(layoutParams);
        // CONSUMED keeps these insets from being dispatched to the view's children.
        return WindowInsetsCompat.CONSUMED;
    }
}
