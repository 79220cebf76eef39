/*
 * Focus listener that outlines a MaterialButton to show focus. Gaining focus gives a stroke 4 wide
 * in the primary color, and losing it gives a stroke 1 wide in the secondary-container color. The
 * color is resolved through the context of the view passed in, but the stroke goes on the stored
 * button, which need not be that view. Both kind values take the same path.
 */
package app.dashboard.presenter;

import android.content.res.ColorStateList;
import android.view.View;

import com.example.tap2free.R;
import com.google.android.material.button.MaterialButton;

import androidx.core.content.ContextCompat;

public final class ButtonFocusListener implements View.OnFocusChangeListener {

    public final int kind;

    public final MaterialButton button;

    public ButtonFocusListener(MaterialButton button, int kind) {
        this.kind = kind;
        this.button = button;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 0: {
                // setStrokeWidth takes raw pixels, so the widths 4 and 1 are not scaled by screen
                // density.
                int width = hasFocus ? 4 : 1;
                int colorRes = hasFocus ? R.color.design_default_color_primary : R.color.md_theme_secondaryContainer_mediumContrast;
                int color = ContextCompat.getColor(view.getContext(), colorRes);
                MaterialButton button = this.button;
                button.setStrokeWidth(width);
                button.setStrokeColor(ColorStateList.valueOf(color));
                return;
            }
            default: {
                int width = hasFocus ? 4 : 1;
                int colorRes = hasFocus ? R.color.design_default_color_primary : R.color.md_theme_secondaryContainer_mediumContrast;
                int color = ContextCompat.getColor(view.getContext(), colorRes);
                MaterialButton button = this.button;
                button.setStrokeWidth(width);
                button.setStrokeColor(ColorStateList.valueOf(color));
            }
        }
    }
}
