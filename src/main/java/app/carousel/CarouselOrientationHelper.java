package app.carousel;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

/**
 * Answers each edge query from the layout manager. Kind 0 takes its own branch, and every other
 * kind shares the default branch.
 */
public final class CarouselOrientationHelper extends OrientationHelper {

    public final int kind;

    public final CarouselLayoutManager layoutManager;

    public CarouselOrientationHelper(CarouselLayoutManager carouselLayoutManager, int kind) {
        // Kind 1 passes 0 to the base class, every other kind passes 1.
        super(kind == 1 ? 0 : 1);
        this.kind = kind;
        this.layoutManager = carouselLayoutManager;
    }

    @Override
    public final int getParentBottom() {
        switch (this.kind) {
            case 0:
                return this.layoutManager.getHeight();
            default:
                RecyclerView.LayoutManager manager = this.layoutManager;
                // Other kinds subtract the bottom padding from the height, while kind 0 returns the
                // height unchanged.
                return manager.getHeight() - manager.getPaddingBottom();
        }
    }

    @Override
    public final int getParentLeft() {
        switch (this.kind) {
            case 0:
                return this.layoutManager.getPaddingLeft();
            default:
                return 0;
        }
    }

    @Override
    public final int getParentRight() {
        switch (this.kind) {
            case 0:
                RecyclerView.LayoutManager manager = this.layoutManager;
                // Kind 0 subtracts the right padding from the width, while other kinds return the
                // width as is.
                return manager.getWidth() - manager.getPaddingRight();
            default:
                return this.layoutManager.getWidth();
        }
    }

    @Override
    public final int getParentStart() {
        switch (this.kind) {
            case 0:
                return 0;
            default:
                CarouselLayoutManager carouselLayoutManager = this.layoutManager;
                // Gives the width only in a right-to-left layout, otherwise 0.
                return carouselLayoutManager.getLayoutDirection() == 1 ? carouselLayoutManager.getWidth() : 0;
        }
    }

    @Override
    public final int getParentTop() {
        switch (this.kind) {
            case 0:
                return 0;
            default:
                return this.layoutManager.getPaddingTop();
        }
    }
}
