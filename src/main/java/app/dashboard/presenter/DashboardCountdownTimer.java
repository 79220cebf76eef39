/*
 * Countdown timer with three behaviours chosen by kind; its target is the dashboard fragment or
 * the VPN service. Kind 0 animates dots around the fragment's status message. Kind 1 is a
 * 15-second connection timeout that tries the next queued server or disconnects when it expires.
 * Kind 2 counts down the service's session time, publishes each remaining value and ends the
 * session at zero. Each branch casts target to the type that its constructor stored.
 */
package app.dashboard.presenter;

import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.core.app.NotificationManagerCompat;

import com.example.tap2free.App;
import com.example.tap2free.R;
import com.example.tap2free.data.pojo.Server;
import com.example.tap2free.data.pojo.Status;
import com.example.tap2free.feature.dashboard.DashboardFragment;

import de.blinkt.openvpn.core.OpenVPNService;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;

import logging.AppLogger;
import app.ads.Globals;
import session.SessionClock;
import session.SessionControl;

import timber.log.Timber;

public final class DashboardCountdownTimer extends CountDownTimer {
    public final int kind;
    public final Object target;

    public DashboardCountdownTimer(OpenVPNService service) {
        // Session timer over the service's time left (P, as setStartTime and addOneTime set it)
        // that ticks every second.
        super(service.P, 1000L);
        // Kind 2 is the only kind whose branches treat target as the service.
        this.kind = 2;
        this.target = service;
    }

    @Override
    public final void onFinish() {
        switch (this.kind) {
            // If the dot animation is still running when the 60 seconds end, the retry hint
            // replaces the status text.
            case 0:
                ((DashboardFragment) this.target).statusView.setText(R.string.try_another_server_refresh);
                return;
            // On timeout a toast is shown first, then the next server is tried if a connect was
            // requested.
            case 1:
                DashboardFragment fragment = (DashboardFragment) this.target;
                fragment.showToastRes(R.string.no_response);
                if (fragment.connectRequested) {
                    DashboardPresenter presenter = fragment.presenter;
                    Timber.tag("DashboardPresenterImpl");
                    AppLogger.trace();
                    ArrayList arrayList = presenter.queuedServers;
                    // When the queue is empty, the presenter disconnects, which refills the queue
                    // once from pendingServers for the next attempt.
                    if (arrayList.isEmpty()) {
                        presenter.onDisconnected();
                    } else {
                        // The head of the queue is taken; remove(Object) drops the first equal
                        // entry, which is that head.
                        Server server = (Server) arrayList.get(0);
                        arrayList.remove(server);
                        // A PRO server is skipped for a non-PRO user. The following entry is used
                        // without a further status check and leaves the queue too.
                        if (server.getStatus() == Status.PRO && presenter.serverRepository.prefs.getSubscriptionStatus() != Status.PRO) {
                            // For example, a free user with queue [A(PRO), B] loses both entries
                            // and connects to B; with [A(PRO)] alone the presenter disconnects.
                            if (arrayList.isEmpty()) {
                                presenter.onDisconnected();
                                return;
                            } else {
                                server = (Server) arrayList.remove(0);
                            }
                        }
                        // The chosen server becomes the selection and the pending reward flag is
                        // cleared; selectServer runs before connectTo.
                        presenter.selectedServer = server;
                        App.rewardPending = false;
                        presenter.selectServer(server);
                        presenter.connectTo(server);
                    }
                } else {
                    // Without a connect request the timeout acts like pressing disconnect.
                    fragment.onDisconnectButtonClick();
                }
                return;
            default:
                OpenVPNService service = (OpenVPNService) this.target;
                service.Q = false;
                NotificationManagerCompat.from(service).cancel(null, 116);
                // Current subscribers receive onComplete, and later emissions go to a fresh
                // subject stored in the same field.
                Globals.sessionTimeLeft.onComplete();
                Globals.sessionTimeLeft = PublishSubject.create();
                // Only non-PRO subscriptions run the expiry calls; any exception from them is
                // swallowed.
                if (Status.PRO != service.N.getSubscriptionStatus()) {
                    try {
                        SessionControl.onTimeExpired(service);
                        service.F.j();
                    } catch (Exception e) {
                    }
                }
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                DashboardFragment fragment = (DashboardFragment) target;
                try {
                    String noDots = "";
                    // The dot count cycles with attemptCount; for example, a count of 7 gives 7 %
                    // 3 = 1 and so "..".
                    int phase = fragment.attemptCount % 3;
                    String dots = phase != 0 ? phase != 1 ? phase != 2 ? noDots : "..." : ".." : ".";
                    fragment.attemptCount++;
                    // The animation stops itself when the message is empty or the view no longer
                    // shows it; the plain message is set and the timer cancelled.
                    if (fragment.statusMessage.isEmpty() || !fragment.statusView.getText().toString().contains(fragment.statusMessage)) {
                        fragment.statusView.setText(fragment.statusMessage);
                        fragment.cancelTimer();
                        return;
                    }
                    // Dots go on both sides, but only the leading ones are colored; for example,
                    // ".." with "Wait" gives "..Wait.." with characters 0 and 1 colored.
                    String fullText = dots + fragment.statusMessage + dots;
                    int dotsLength = dots.length();
                    SpannableString spannableString = new SpannableString(fullText);
                    spannableString.setSpan(new ForegroundColorSpan(fragment.getResources().getColor(R.color.md_theme_secondaryContainer_mediumContrast)), 0, dotsLength, 0);
                    fragment.statusView.setText(spannableString);
                } catch (Exception ignored) {
                    Timber.e("failure");
                }
                return;
            default:
                OpenVPNService service = (OpenVPNService) target;
                // P is updated on every tick and the service constructor reads P, so a timer built
                // later starts from the last ticked value.
                service.P = millisUntilFinished;
                Globals.sessionTimeLeft.onNext(Long.valueOf(millisUntilFinished));
                SessionClock.update(millisUntilFinished);
                return;
            // The timeout only logs the remaining milliseconds on each tick.
            case 1:
                Timber.tag("DashboardFragment");
                AppLogger.debug(String.valueOf(millisUntilFinished));
                return;
        }
    }

    public DashboardCountdownTimer(DashboardFragment fragment, int kind) {
        // Kind 1 runs 15 s with 1 s ticks; any other kind runs 60 s with 300 ms ticks, which is up
        // to 200 ticks.
        super(kind == 1 ? 15000 : 60000, kind == 1 ? 1000 : 300);
        this.kind = kind;
        this.target = fragment;
    }
}
