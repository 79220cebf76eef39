/*
 * Posted runnable that moves focus within the fragment's view. If the view is still null when it
 * runs, it does nothing and is not retried; kind is not stored.
 */
package offer;

import android.view.View;

import com.example.tap2free.R;
import com.example.tap2free.feature.removead.RemoveAdFragment;

/**
 * Run shortly after the offer opens the purchase screen (kind 26): once its view exists, D-pad
 * focus moves to the six-month tile.
 */
public final class FocusSixMonthsRunnable implements Runnable {
    public final RemoveAdFragment fragment;

    public FocusSixMonthsRunnable(int kind, RemoveAdFragment removeAdFragment) {
        this.fragment = removeAdFragment;
    }

    @Override
    public final void run() {
        View view = fragment.getView();
        if (view != null) {
            view.findViewById(R.id.view6Months).requestFocus();
        }
    }
}
