/*
 * Service-level component that only keeps the AppComponent it was created with; it adds no
 * providers.
 */
package app.ads;

import dagger.hilt.internal.GeneratedComponent;
import services.ServiceInjector;

public final class ServiceComponent implements GeneratedComponent, ServiceInjector {
    public final AppComponent appComponent;

    public ServiceComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }
}
