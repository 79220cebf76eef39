/*
 * Draws debug lines over a carousel after its items are drawn. For each entry in items it sets a
 * stroke width from a dimension resource, blends two colors for the paint and draws a line along
 * one edge, using CarouselOrientationHelper for the bounds. The RecyclerView's layout manager must
 * be a CarouselLayoutManager or the casts fail.
 */
package app.carousel;

import com.example.tap2free.R;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DebugLinesDecoration extends RecyclerView.ItemDecoration {

    public final Paint paint;

    public final List items;

    public DebugLinesDecoration() {
        Paint paint2 = new Paint();
        this.paint = paint2;
        this.items = Collections.unmodifiableList(new ArrayList());
        paint2.setStrokeWidth(5.0f);
        paint2.setColor(Color.MAGENTA);
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        Paint paint2 = this.paint;
        // The 5.0 stroke width and the color set in the constructor are both replaced here on
        // every draw pass.
        paint2.setStrokeWidth(recyclerView.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width));
        for (Keyline line : (List<Keyline>) this.items) {
            line.getClass();
            int startColor = -65281;
            int endColor = -16776961;
            // Blend fraction between the two colors; zero keeps the start color.
            float f = 0;
            // Blends each channel as start × (1 − f) + end × f. With f = 0 every channel is start
            // × 1 + end × 0, so the paint gets exactly startColor; f = 1 would give endColor.
            paint2.setColor(
                Color.argb(
                    (int) ((Color.alpha(startColor) * (1.0f - f)) + (Color.alpha(endColor) * f)),
                    (int) ((Color.red(startColor) * (1.0f - f)) + (Color.red(endColor) * f)),
                    (int) ((Color.green(startColor) * (1.0f - f)) + (Color.green(endColor) * f)),
                    (int) ((Color.blue(startColor) * (1.0f - f)) + (Color.blue(endColor) * f))));
            // A horizontal carousel gets a line at x = 0 from the top edge g() to the bottom edge c(),
            // a vertical one a line at y = 0 from the left edge d() to the right edge e().
            if (((CarouselLayoutManager) recyclerView.getLayoutManager()).isHorizontal()) {
                // Kind 0 gives top 0 and bottom the full height, so the line runs from (0, 0) to
                // (0, height). Kind 1 below gives left 0 and right the full width, a line from (0,
                // 0) to (width, 0).
                canvas.drawLine(
                    0.0f,
                    new CarouselOrientationHelper((CarouselLayoutManager) recyclerView.getLayoutManager(), 0).getParentTop(),
                    0.0f,
                    new CarouselOrientationHelper((CarouselLayoutManager) recyclerView.getLayoutManager(), 0).getParentBottom(),
                    paint2);
            } else {
                canvas.drawLine(
                    new CarouselOrientationHelper((CarouselLayoutManager) recyclerView.getLayoutManager(), 1).getParentLeft(),
                    0.0f,
                    new CarouselOrientationHelper((CarouselLayoutManager) recyclerView.getLayoutManager(), 1).getParentRight(),
                    0.0f,
                    paint2);
            }
        }
    }
}
