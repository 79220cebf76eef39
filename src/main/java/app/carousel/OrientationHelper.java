package app.carousel;

/**
 * Material carousel's orientation helper: the parent's edges as the layout manager sees them.
 */
public abstract class OrientationHelper {
    public final int orientation;

    public OrientationHelper(int orientation) {
        this.orientation = orientation;
    }

    public abstract int getParentBottom();

    public abstract int getParentLeft();

    public abstract int getParentRight();

    public abstract int getParentStart();

    public abstract int getParentTop();
}
