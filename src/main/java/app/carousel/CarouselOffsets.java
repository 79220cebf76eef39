/*
 * Mutable pair of float offsets; both constructors leave x and y at zero.
 */
package app.carousel;

public final class CarouselOffsets {

    public float offsetX;

    public float offsetY;

    public CarouselOffsets() {
    }

    public CarouselOffsets(int i) {
        this.offsetX = 0.0f;
        this.offsetY = 0.0f;
    }
}
