package app.carousel;

/**
 * Material carousel's orientation helper: the parent's edges as the layout manager sees them.
 * c() bottom, d() left, e() right, f() start, g() top.
 */
public abstract class OrientationHelper {
    public final int orientation;

    public OrientationHelper(int orientation) {
        this.orientation = orientation;
    }

    public abstract int c();

    public abstract int d();

    public abstract int e();

    public abstract int f();

    public abstract int g();
}
