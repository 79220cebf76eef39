package app.carousel;

import com.google.android.material.carousel.CarouselLayoutManager;

/**
 * Deferred actions; kind 4 refreshes a carousel's keylines.
 */
public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        CarouselLayoutManager layoutManager = (CarouselLayoutManager) this.target;
        // Setting the alignment again drops the keylines and requests a layout that rebuilds them.
        layoutManager.setCarouselAlignment(layoutManager.getCarouselAlignment());
    }
}
