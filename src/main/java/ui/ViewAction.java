package ui;

import android.view.View;
import android.view.ViewGroup;

import K.c_2;
import S.t0_2;
import S.t_2;

/**
 * Insets listener of the purchase screen's views: the kind picks which system-bar insets become
 * margins (1 and 5 the back button, 2 the subtitle, 3 the unsubscribe link, others the landscape
 * container).
 */
public final class ViewAction implements t_2 {
    public final int kind;

    public ViewAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final t0_2 h(View view, t0_2 insets) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        switch (kind) {
            case 1:
            case 5: {
                c_2 bars = insets.a.f(647);
                layoutParams.leftMargin = bars.a;
                layoutParams.topMargin = bars.b;
                break;
            }
            case 2: {
                c_2 bars = insets.a.f(647);
                layoutParams.topMargin = bars.b;
                layoutParams.rightMargin = bars.c;
                break;
            }
            case 3: {
                c_2 bars = insets.a.f(519);
                layoutParams.bottomMargin = bars.d;
                break;
            }
            default: {
                c_2 bars = insets.a.f(519);
                layoutParams.leftMargin = bars.a;
                layoutParams.rightMargin = bars.c;
                layoutParams.bottomMargin = bars.d;
                break;
            }
        }
        view.setLayoutParams(layoutParams);
        return t0_2.b;
    }
}
