/*
 * Sends a debounced click to one DashboardFragment handler, chosen by the buttonId given at
 * construction, so one listener class serves all the dashboard buttons.
 */
package app.dashboard.presenter;

import com.example.tap2free.feature.dashboard.DashboardFragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ButtonClickListener extends DebouncingOnClickListener {

    /**
     * Ids 5 and 6 both call onSelectServerButtonClick. Any id outside 0 to 7 falls through to
     * onNavIconClick.
     */
    public final int buttonId;
    public final DashboardFragment fragment;

    public ButtonClickListener(final DashboardFragment fragment, final int buttonId) {
        this.buttonId = buttonId;
        this.fragment = fragment;
    }

    /**
     * Called by the debouncing base class rather than directly from onClick, so rapid repeat taps
     * are dropped before they reach the fragment.
     */
    @Override
    public final void doClick(View view) {
        switch (this.buttonId) {
            case 0:
                this.fragment.onDisconnectButtonClick();
                return;
            case 1:
                this.fragment.onConnectButtonClick();
                return;
            case 2:
                this.fragment.onRadarButtonClick();
                return;
            case 3:
                this.fragment.onResetButtonClick();
                return;
            case 4:
                this.fragment.onGetProAccountClick();
                return;
            case 5:
                this.fragment.onSelectServerButtonClick();
                return;
            case 6:
                this.fragment.onSelectServerButtonClick();
                return;
            case 7:
                this.fragment.onMinButtonClick();
                return;
            default:
                this.fragment.onNavIconClick();
        }
    }
}
