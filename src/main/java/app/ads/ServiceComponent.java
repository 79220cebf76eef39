package app.ads;

import component.ComponentMarker;
import services.ServiceInjector;

/**
 * Service-level component. It holds only the app component.
 */
public final class ServiceComponent implements ComponentMarker, ServiceInjector {
    public final AppComponent appComponent;

    public ServiceComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }
}
