package S;

import androidx.core.view.WindowInsetsCompat;

import K.c_2;

/**
 * Window insets (androidx.core's WindowInsetsCompat) as the app's listeners read them:
 * a.f(typeMask) gives the insets of those types; b is the consumed insets.
 */
public final class t0_2 {
    public static final t0_2 b = new t0_2(WindowInsetsCompat.CONSUMED);
    public final WindowInsetsCompat insets;
    // The insets' own implementation, which answers f; here the wrapper itself.
    public final t0_2 a = this;

    public t0_2(WindowInsetsCompat insets) {
        this.insets = insets;
    }

    public final c_2 f(int typeMask) {
        return new c_2(insets.getInsets(typeMask));
    }
}
