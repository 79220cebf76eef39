package app.carousel;

import F0.K_2;

import P2.d_2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Draws one line per entry in items across the carousel, colored by blending two fixed colors.
 */
public final class DebugLinesDecoration extends K_2 {

    public final Paint paint;

    public final List items;

    public DebugLinesDecoration() {
        Paint paint2 = new Paint();
        this.paint = paint2;
        this.items = Collections.unmodifiableList(new ArrayList());
        paint2.setStrokeWidth(5.0f);
        paint2.setColor(-65281);
    }

    @Override
    public final void b(Canvas canvas, RecyclerView recyclerView) {
        Paint paint2 = this.paint;
        // The width is re-read from resources on every draw, replacing the 5 set in the
        // constructor.
        paint2.setStrokeWidth(recyclerView.getResources().getDimension(2131165441));
        // A null entry throws a NullPointerException at getClass below.
        for (d_2 line : (List<d_2>) this.items) {
            line.getClass();
            int startColor = -65281;
            int endColor = -16776961;
            // Blend fraction between the two colors; zero keeps the start color.
            float f = 0;
            ThreadLocal threadLocal = K.a_2.a;
            // Each channel is start * (1 - f) + end * f, truncated; with f = 0.5, channels 255 and
            // 0 give 127.
            paint2.setColor(
                Color.argb(
                    (int) ((Color.alpha(startColor) * (1.0f - f)) + (Color.alpha(endColor) * f)),
                    (int) ((Color.red(startColor) * (1.0f - f)) + (Color.red(endColor) * f)),
                    (int) ((Color.green(startColor) * (1.0f - f)) + (Color.green(endColor) * f)),
                    (int) ((Color.blue(startColor) * (1.0f - f)) + (Color.blue(endColor) * f))));
            // A0() picks a line at x = 0 from q.g() to q.c(), or a line at y = 0 from q.d() to
            // q.e().
            if (((CarouselLayoutManager) recyclerView.getLayoutManager()).A0()) {
                canvas.drawLine(
                    0.0f,
                    ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.g(),
                    0.0f,
                    ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.c(),
                    paint2);
            } else {
                canvas.drawLine(
                    ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.d(),
                    0.0f,
                    ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.e(),
                    0.0f,
                    paint2);
            }
        }
    }
}
