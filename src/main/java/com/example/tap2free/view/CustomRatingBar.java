/*
 * Draws a star bitmap over the rating bar and pulses its size. Each frame moves the scale 0.02
 * toward 0 or 1 and reverses at either end, and every draw requests the next animation frame, so
 * the view keeps redrawing while shown.
 */
package com.example.tap2free.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.example.tap2free.R;

import androidx.appcompat.widget.AppCompatRatingBar;

public class CustomRatingBar extends AppCompatRatingBar {

    public final Bitmap starBitmap;
    public float scale;
    public int direction;

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_star);
        Bitmap bitmap = null;
        // A BitmapDrawable's bitmap is used directly. Any other drawable is drawn into an
        // ARGB_8888 bitmap of its intrinsic size, which needs positive intrinsic width and height.
        bitmap = drawable instanceof BitmapDrawable
                ? ((BitmapDrawable) drawable).getBitmap()
                : Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);

        if (!(drawable instanceof BitmapDrawable)) {
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        starBitmap = bitmap;
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // pulse the star scale back and forth between 0 and 1
        scale += 0.02f * direction;
        // direction starts at 0, so on the first frame scale stays 0 and this branch sets
        // direction to 1. The scale then reaches 1 after about 50 frames (50 x 0.02) and falls
        // back to 0 in about 50 more.
        if (scale <= 0f) {
            direction = 1;
            scale = 0f;
        } else if (scale >= 1f) {
            direction = -1;
            scale = 1f;
        }
        // Scaling about the pivot (width - 80, 120) after super.onDraw affects only the star drawn
        // below, not the bar itself.
        canvas.scale(scale, scale, getMeasuredWidth() - 80, 120);
        postInvalidateOnAnimation();
        canvas.drawBitmap(starBitmap, getMeasuredWidth() - 100, 70, null);
    }
}
