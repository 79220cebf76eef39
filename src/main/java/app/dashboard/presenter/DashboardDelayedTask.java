/*
 * Runnable for two delayed dashboard steps. Kind 0 asks the VPN service for a consent intent and
 * starts any intent it returns with request code 2. Otherwise it calls the fragment's
 * onActivityResult directly with code 2 and RESULT_OK (-1), the same path an approved consent
 * screen takes. Any other kind fades the message view to transparent over the platform's short
 * animation time and hands the end of the fade to DashboardAnimatorListener kind 1.
 */
package app.dashboard.presenter;

import android.content.Intent;

import com.example.tap2free.feature.dashboard.DashboardFragment;

import de.blinkt.openvpn.api.IOpenVPNAPIService;

import timber.log.Timber;

public final class DashboardDelayedTask implements Runnable {

    public final int kind;

    public final DashboardFragment fragment;

    public DashboardDelayedTask(DashboardFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                DashboardFragment fragment = this.fragment;
                try {
                    IOpenVPNAPIService service = fragment.vpnService;
                    // A null service also gives a null intent, so the direct result path runs even
                    // without a bound service.
                    Intent intent = service != null ? service.prepareVPNService() : null;
                    if (intent == null) {
                        fragment.onActivityResult(2, -1, null);
                    } else {
                        fragment.startActivityForResult(intent, 2);
                    }
                } catch (Exception e) {
                    Timber.e("failure");
                }
                return;
            }
            default: {
                DashboardFragment fragment = this.fragment;
                try {
                    fragment.messageView.animate().alpha(0.0f).setDuration((long) fragment.getResources().getInteger(android.R.integer.config_shortAnimTime)).setListener(new DashboardAnimatorListener(fragment, 1));
                } catch (Exception e) {
                    Timber.e("failure");
                }
                return;
            }
        }
    }
}
