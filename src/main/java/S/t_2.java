package S;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * A window-insets listener (androidx.core's) in the form the app's listeners implement.
 */
public interface t_2 extends OnApplyWindowInsetsListener {
    t0_2 h(View view, t0_2 insets);

    @Override
    default WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return h(view, new t0_2(insets)).insets;
    }
}
