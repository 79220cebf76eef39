/*
 * Click listener for the remove-ad screen's buttons: the debouncing base class calls doClick,
 * which calls one fragment method chosen by the actionId fixed at construction.
 */
package app.removead;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.example.tap2free.feature.removead.RemoveAdFragment;

public final class FragmentActionHandler extends DebouncingOnClickListener {
    public final int actionId;
    public final RemoveAdFragment fragment;

    /**
     * actionId picks the fragment handler that onClick calls, and it is fixed for this instance.
     */
    public FragmentActionHandler(RemoveAdFragment removeadFragment, int actionId) {
        this.actionId = actionId;
        this.fragment = removeadFragment;
    }

    @Override
    public final void doClick(View view) {
        // Ids 0 to 3 pick unsubscribe help, back, month and six-month; any other id, such as 4 or
        // -1, leaves the switch and calls onTrialButtonClick.
        switch (this.actionId) {
            case 0: {
                this.fragment.onHowUnsubscribe();
                return;
            }
            case 1: {
                this.fragment.onBackButtonClick();
                return;
            }
            case 2: {
                this.fragment.onMonthButtonClick();
                return;
            }
            case 3: {
                this.fragment.onSixMonthButtonClick();
                return;
            }
            default:
                break;
        }
        this.fragment.onTrialButtonClick();
    }
}
