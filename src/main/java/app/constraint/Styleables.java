/*
 * Holds the library's own array reference, not a copy, shared with ConstraintLayout.
 */
package app.constraint;

import androidx.constraintlayout.widget.R;

/**
 * The attributes a ConstraintLayout helper reads.
 */
public final class Styleables {
    public static final int[] attributes = R.styleable.ConstraintLayout_Layout;
}
