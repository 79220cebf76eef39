package app.carousel;

import F0.M_2;

import G0.A_2;

import com.google.android.material.carousel.CarouselLayoutManager;

/**
 * Answers each edge query from the layout manager. Kind 0 takes its own branch, and every other
 * kind shares the default branch.
 */
public final class CarouselOrientationHelper extends A_2 {

    public final int kind;

    public final CarouselLayoutManager layoutManager;

    public CarouselOrientationHelper(CarouselLayoutManager carouselLayoutManager, int i) {
        // Kind 1 passes 0 to the base class, every other kind passes 1.
        super(i == 1 ? 0 : 1);
        this.kind = i;
        this.layoutManager = carouselLayoutManager;
    }

    @Override
    public final int c() {
        switch (this.kind) {
            case 0:
                return this.layoutManager.o;
            default:
                M_2 manager = this.layoutManager;
                // Other kinds subtract D() from o, while kind 0 returns o unchanged.
                return manager.o - manager.D();
        }
    }

    @Override
    public final int d() {
        switch (this.kind) {
            case 0:
                return this.layoutManager.E();
            default:
                return 0;
        }
    }

    @Override
    public final int e() {
        switch (this.kind) {
            case 0:
                M_2 manager = this.layoutManager;
                // Kind 0 subtracts F() from n, while other kinds return n as is.
                return manager.n - manager.F();
            default:
                return this.layoutManager.n;
        }
    }

    @Override
    public final int f() {
        switch (this.kind) {
            case 0:
                return 0;
            default:
                CarouselLayoutManager carouselLayoutManager = this.layoutManager;
                // Gives n only while B0() holds, otherwise 0.
                return carouselLayoutManager.B0() ? carouselLayoutManager.n : 0;
        }
    }

    @Override
    public final int g() {
        switch (this.kind) {
            case 0:
                return 0;
            default:
                return this.layoutManager.G();
        }
    }
}
