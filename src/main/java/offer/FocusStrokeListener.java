/*
 * Draws a focus outline on a MaterialButton. When the button gains focus it gets a 4-pixel stroke
 * in a highlight colour. When it loses focus the stroke goes back to 1 pixel and becomes
 * transparent. The variant code chosen at construction only picks the colour: 0 and 2 use orange,
 * and every other value uses colorTab. OfferFragment uses variant 0 for its cancel button and 1
 * for its confirm button.
 */
package offer;

import android.content.res.ColorStateList;
import android.view.View;

import com.example.tap2free.R;
import com.example.tap2free.feature.banner.BannerActivity;
import com.example.tap2free.feature.navigation.SupportUsDialog;
import com.google.android.material.button.MaterialButton;

import androidx.core.content.ContextCompat;

public final class FocusStrokeListener implements View.OnFocusChangeListener {
    /**
     * Picks the stroke colour only. The width rule is the same in every case.
     */
    public final int variant;

    public FocusStrokeListener(int i) {
        variant = i;
    }

    @Override
    public final void onFocusChange(View v, boolean z) {
        // Width 1 is the unfocused value. Each case raises it to 4 when focus is gained.
        int i = 1;
        MaterialButton materialButton = null;
        switch (variant) {
            case 0:
                if (z) {
                    i = 4;
                }
                // Example for variant 0: on focus gain the width is 4 and the colour is orange. On
                // focus loss the width is 1 and the colour is transparent, so no outline shows
                // even though the width is not zero.
                int color = ContextCompat.getColor(v.getContext(), z ? R.color.orange : android.R.color.transparent);
                // The view must be a MaterialButton, or this cast throws ClassCastException. The
                // same holds in every case.
                materialButton = (MaterialButton) v;
                materialButton.setStrokeWidth(i);
                materialButton.setStrokeColor(ColorStateList.valueOf(color));
                return;
            case 1:
                if (z) {
                    i = 4;
                }
                // Variant 1 differs from 0 only in the colour resource, colorTab instead of
                // orange.
                int color2 = ContextCompat.getColor(v.getContext(), z ? R.color.colorTab : android.R.color.transparent);
                materialButton = (MaterialButton) v;
                materialButton.setStrokeWidth(i);
                materialButton.setStrokeColor(ColorStateList.valueOf(color2));
                return;
            case 2:
                int i3 = BannerActivity.INITIAL_STATE;
                if (z) {
                    i = 4;
                }
                int color3 = ContextCompat.getColor(v.getContext(), z ? R.color.orange : android.R.color.transparent);
                materialButton = (MaterialButton) v;
                materialButton.setStrokeWidth(i);
                materialButton.setStrokeColor(ColorStateList.valueOf(color3));
                return;
            case 3:
                if (z) {
                    i = 4;
                }
                int color4 = ContextCompat.getColor(v.getContext(), z ? R.color.colorTab : android.R.color.transparent);
                materialButton = (MaterialButton) v;
                materialButton.setStrokeWidth(i);
                materialButton.setStrokeColor(ColorStateList.valueOf(color4));
                return;
            case 4:
                if (z) {
                    i = 4;
                }
                int color5 = ContextCompat.getColor(v.getContext(), z ? R.color.colorTab : android.R.color.transparent);
                materialButton = (MaterialButton) v;
                materialButton.setStrokeWidth(i);
                materialButton.setStrokeColor(ColorStateList.valueOf(color5));
                return;
            default:
                int i4 = SupportUsDialog.requestCode;
                if (z) {
                    i = 4;
                }
                // Any code not listed above, 5 or higher or negative, also gets the colorTab
                // highlight.
                int color6 = ContextCompat.getColor(v.getContext(), z ? R.color.colorTab : android.R.color.transparent);
                materialButton = (MaterialButton) v;
                materialButton.setStrokeWidth(i);
                materialButton.setStrokeColor(ColorStateList.valueOf(color6));
                return;
        }
    }
}
