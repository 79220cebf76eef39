/*
 * Makes a layout helper forward its own visibility and elevation to the views it references inside
 * a parent ConstraintLayout. Attribute loading decides whether visibility, elevation or both are
 * forwarded. Attaching to the window copies the helper's current visibility onto each referenced
 * view and raises each view's translationZ by the helper's elevation. Later changes to the
 * helper's visibility or elevation, and applyTo, instead call updatePreLayout on the parent.
 * Subclasses supply the per-widget step through applyToWidget.
 */
package app.constraint;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.widgets.VirtualWidget;

public abstract class VisibilityHelper extends LayoutHelper {
    /**
     * Set only by loadAttributes when the visibility attribute is present; nothing shown clears it
     * again.
     */
    public boolean applyVisibility;

    public boolean applyElevation;

    @Override
    public final void applyTo(ConstraintLayout layout) {
        // Final, so every subclass routes applyTo through updatePreLayout.
        updatePreLayout(layout);
    }

    @Override
    public void loadAttributes(AttributeSet attrs) {
        super.loadAttributes(attrs);
        // With no attribute set, both flags keep their default false, so attaching changes none of
        // the referenced views.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, Styleables.attributes);
            final int N = a.getIndexCount();
            for (int i = 0; i < N; i++) {
                int attr = a.getIndex(i);
                // indexes of the visibility and elevation attributes
                if (attr == 6) {
                    applyVisibility = true;
                } else if (attr == 22) {
                    applyElevation = true;
                }
            }
            a.recycle();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (applyVisibility || applyElevation) {
            ViewParent parent = getParent();
            if (parent instanceof ConstraintLayout) {
                ConstraintLayout layout = (ConstraintLayout) parent;
                int visibility = getVisibility();
                float elevation = getElevation();
                for (int i = 0; i < this.mCount; i++) {
                    int id = this.mIds[i];
                    View view = layout.getViewById(id);
                    if (view != null) {
                        if (applyVisibility) {
                            view.setVisibility(visibility);
                        }
                        // Zero or negative elevation is skipped. The value is added to the view's
                        // current translationZ rather than replacing it, so a view already at 4
                        // with a helper at 2 ends at 6.
                        if (applyElevation && elevation > 0) {
                            view.setTranslationZ(view.getTranslationZ() + elevation);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setElevation(float elevation) {
        super.setElevation(elevation);
        ViewParent parent = getParent();
        if (parent != null && parent instanceof ConstraintLayout) {
            ConstraintLayout layout = (ConstraintLayout) parent;
            updatePreLayout(layout);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        ViewParent parent = getParent();
        if (parent != null && parent instanceof ConstraintLayout) {
            ConstraintLayout layout = (ConstraintLayout) parent;
            updatePreLayout(layout);
        }
    }

    public abstract void applyToWidget(VirtualWidget widget, int widthSpec, int heightSpec);

    public VisibilityHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
