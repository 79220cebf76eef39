/*
 * Acts as the error handler for loadServersFor (mode 0) and loadAdSettings (any other mode),
 * following the same retry rule through App.requestRetried, hasNextUrl and rebuildApi: one plain
 * retry, then host switches while reserve URLs remain, then the original error.
 */
package app.repository;

import io.reactivex.Flowable;
import io.reactivex.Single;

import com.example.tap2free.App;

public final class SettingsReloadFunction implements io.reactivex.functions.Function {

    public final int mode;
    public final ConfigRepository repository;
    public final app.vpn.util.VpnCountry region;

    public SettingsReloadFunction(ConfigRepository configRepository, app.vpn.util.VpnCountry country, int mode) {
        this.mode = mode;
        this.repository = configRepository;
        this.region = country;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object error) {
        Throwable th = (Throwable) error;
        switch (this.mode) {
            case 0:
                this.repository.getClass();
                if (!App.requestRetried) {
                    App.requestRetried = true;
                    // Reruns the whole method, which attaches a new handler for this region.
                    return this.repository.loadServersFor(this.region);
                }
                if (!this.repository.hasNextUrl()) {
                    return Flowable.error(th);
                }
                this.repository.rebuildApi();
                return this.repository.loadServersFor(this.region);
            default:
                this.repository.getClass();
                if (!App.requestRetried) {
                    App.requestRetried = true;
                    // Rerunning loadAdSettings can return cached settings without a network call
                    // if they are now fresh or the VPN is connected.
                    return this.repository.loadAdSettings();
                }
                if (!this.repository.hasNextUrl()) {
                    return Single.error(th);
                }
                this.repository.rebuildApi();
                // After a host switch the API is called directly, with no handler from this class
                // attached.
                return this.repository.api.fetchAdSettings(this.repository.buildRegionParam(this.region));
        }
    }
}
