// Stand-in for the shadowsocks core's connect job (not served): starts the proxies, reports connected, or stops with the failure's message.
package service;

import app.util.ViewUtils;
import kotlinx.coroutines.CoroutineScope;
import profile.Profile;

public class StartServiceTask implements Runnable {
    public final ServiceHolder svc;
    public final Profile profile;
    public final ServiceData data;
    public final CoroutineScope scope;

    public StartServiceTask(ServiceHolder svc, Profile profile, ServiceData data, CoroutineScope scope) {
        this.svc = svc;
        this.profile = profile;
        this.data = data;
        this.scope = scope;
    }

    @Override
    public void run() {
        // Runs on the caller's thread and never uses scope or profile, while the core runs the
        // connect job in a coroutine.
        try {
            ViewUtils.Companion.startBackend(svc);
            data.changeState(ServiceState.Connected, null);
        } catch (Exception e) {
            ViewUtils.Companion.stopWithReason(svc, false, e.getMessage());
        } finally {
            data.connectingJob = null;
        }
    }
}
