/*
 * Serves as the error handler that a resumed request calls with its Throwable, re-issuing a FAQ,
 * server-config or settings request as picked by mode. Retries share the static App.requestRetried
 * flag with the repository. The first failure only sets the flag and repeats the call on the
 * current API. A later failure asks the repository for another reserve URL and, if one is left,
 * rebuilds the API and repeats. With no URL left, the original Throwable is re-emitted as a Single
 * or Flowable error to match the request type.
 */
package app.repository;

import io.reactivex.Flowable;
import io.reactivex.Single;

import com.example.tap2free.App;

import app.ads.Utils;

import io.reactivex.functions.Function;

import app.vpn.util.VpnCountry;

public final class ConfigFetchFunction implements Function {

    /**
     * 0 selects the FAQ request, 1 and 2 the server config (handled identically), and any other
     * value the settings request.
     */
    public final int mode;
    public final ConfigRepository repository;
    public final VpnCountry region;
    /**
     * Meaning depends on mode: the path prefix for the FAQ URL, the config parameter for modes 1
     * and 2, or the settings name.
     */
    public final String argument;

    /**
     * This constructor always selects mode 3, the settings fetch, with settingsName as the settings name.
     */
    public ConfigFetchFunction(ConfigRepository configRepository, VpnCountry country, String settingsName) {
        this.mode = 3;
        this.repository = configRepository;
        this.region = country;
        this.argument = settingsName;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object error) {
        Throwable th = (Throwable) error;
        switch (this.mode) {
            case 0:
                this.repository.getClass();
                // First failure since the last API rebuild: mark it and repeat the request on the
                // same base URL.
                if (!App.requestRetried) {
                    App.requestRetried = true;
                    return this.repository.api.getFaq(Utils.concat(this.argument, "/faq/en"), this.repository.buildRegionParam(this.region));
                }
                if (!this.repository.hasNextUrl()) {
                    return Single.error(th);
                }
                // rebuildApi switches the base URL, replaces repository.api and clears
                // requestRetried, so the request below goes to the new host.
                this.repository.rebuildApi();
                return this.repository.api.getFaq(Utils.concat(this.argument, "/faq/en"), this.repository.buildRegionParam(this.region));
            case 1:
                this.repository.getClass();
                if (!App.requestRetried) {
                    App.requestRetried = true;
                    return this.repository.api.fetchConfig(this.repository.settings.getServerPrefix() + "server", this.argument, this.repository.buildRegionParam(this.region));
                }
                if (!this.repository.hasNextUrl()) {
                    return Flowable.error(th);
                }
                this.repository.rebuildApi();
                return this.repository.api.fetchConfig(this.repository.settings.getServerPrefix() + "server", this.argument, this.repository.buildRegionParam(this.region));
            case 2:
                this.repository.getClass();
                if (!App.requestRetried) {
                    App.requestRetried = true;
                    return this.repository.api.fetchConfig(this.repository.settings.getServerPrefix() + "server", this.argument, this.repository.buildRegionParam(this.region));
                }
                if (!this.repository.hasNextUrl()) {
                    return Flowable.error(th);
                }
                this.repository.rebuildApi();
                return this.repository.api.fetchConfig(this.repository.settings.getServerPrefix() + "server", this.argument, this.repository.buildRegionParam(this.region));
            default:
                this.repository.getClass();
                if (!App.requestRetried) {
                    App.requestRetried = true;
                    // Rebuilds the whole settings chain, which attaches a new ConfigFetchFunction,
                    // so a failure of this retry comes back here.
                    return this.repository.loadSettingsForRegion(this.region);
                }
                if (!this.repository.hasNextUrl()) {
                    return Single.error(th);
                }
                this.repository.rebuildApi();
                // The api is called directly, so this attempt gets no error handler from this
                // class.
                return this.repository.api.fetchSettings(this.argument, this.repository.buildRegionParam(this.region));
        }
    }

    /**
     * ConfigRepository passes 1 from fetchServerConfig and 2 from fetchServerConfigFor.
     */
    public ConfigFetchFunction(ConfigRepository configRepository, String argument, VpnCountry country, int mode) {
        this.mode = mode;
        this.repository = configRepository;
        this.argument = argument;
        this.region = country;
    }
}
