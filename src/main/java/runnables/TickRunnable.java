/*
 * Hands one timer value to the dashboard fragment's updateTimer when run.
 */
package runnables;

import app.dashboard.presenter.VpnStatusCallback;

/**
 * Shows a VPN time tick on the dashboard's timer (kind 2, the only one used).
 */
public final class TickRunnable implements Runnable {
    public final VpnStatusCallback callback;
    public final long time;

    public TickRunnable(VpnStatusCallback callback, long time, int kind) {
        this.callback = callback;
        this.time = time;
    }

    @Override
    public final void run() {
        // The time is fixed at construction, so each posted tick shows its own value even if it
        // runs later.
        callback.fragment.updateTimer(time);
    }
}
