/*
 * Turns window insets into margins. On each inset pass it reads the combined system-bar and cutout
 * insets, copies the sides chosen by kind into the view's MarginLayoutParams, and sets them back
 * on the view.
 */
package insets;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Keeps a view clear of the system bars and cutout by margins, on the sides kind picks: 11 back
 * button (left, top), 12 title (top, right), 13 server list and 14 bottom ad (left, right,
 * bottom), 15 top ad (left, top, right).
 */
public final class InsetsListener implements OnApplyWindowInsetsListener {
    public final int kind;

    public InsetsListener(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        // The cast throws ClassCastException if the parent's layout params carry no margins; sides
        // not listed for a kind keep their earlier margins.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        switch (kind) {
            case 11:
                params.leftMargin = bars.left;
                params.topMargin = bars.top;
                break;
            case 12:
                params.topMargin = bars.top;
                params.rightMargin = bars.right;
                break;
            case 13:
            case 14:
                params.leftMargin = bars.left;
                params.rightMargin = bars.right;
                params.bottomMargin = bars.bottom;
                break;
            // Every kind other than 11 to 14, including 15, takes left, top and right; the bottom
            // margin is left as it was.
            default:
                params.leftMargin = bars.left;
                params.topMargin = bars.top;
                params.rightMargin = bars.right;
                break;
        }
        view.setLayoutParams(params);
        // Returning CONSUMED keeps these insets from reaching the view's children, so they do not
        // pad themselves a second time.
        return WindowInsetsCompat.CONSUMED;
    }
}
