package app.ads;

import component.ComponentMarker;
import entrypoints.RetainedEntry;
import entrypoints.RetainedStateEntry;
import provide.Caching;
import provide.InstanceSource;

public final class ComponentImpl implements RetainedEntry, RetainedStateEntry, ComponentMarker {
    public final AppComponent appComponent;
    public final InstanceSource providerOfBinding;
    public final ComponentImpl self = this;

    public ComponentImpl(AppComponent appComponent) {
        this.appComponent = appComponent;
        // Each ComponentImpl wraps its own provider, so the wrapper is not shared with other
        // components.
        this.providerOfBinding = Caching.cached(new NewInstanceProvider());
    }
}
