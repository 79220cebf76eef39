/*
 * Routes ConstraintHelper's two protected hooks to public methods. init goes to loadAttributes,
 * and the constraint-set hook goes to the abstract applyTo. The superclass constructor calls init,
 * so an override of loadAttributes runs before any subclass field initialisers.
 */
package app.constraint;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * ConstraintLayout's ConstraintHelper, with its attribute loading and constraint-set hook under
 * the names its subclasses use.
 */
public abstract class LayoutHelper extends ConstraintHelper {
    public LayoutHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void applyTo(ConstraintLayout layout);

    public void loadAttributes(AttributeSet attrs) {
        // This must be super.init, because calling init would come back to loadAttributes and
        // recurse without end.
        super.init(attrs);
    }

    @Override
    protected void init(AttributeSet attrs) {
        loadAttributes(attrs);
    }

    @Override
    protected void applyLayoutFeaturesInConstraintSet(ConstraintLayout layout) {
        applyTo(layout);
    }
}
