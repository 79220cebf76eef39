package app.ads;

import provide.InstanceSource;
import scopes.RetainedLifecycle;

public final class NewInstanceProvider implements InstanceSource {
    @Override // provide.InstanceSource
    public final Object get() {
        // Returns a new RetainedLifecycle on every call. ComponentImpl wraps this provider in
        // Caching.cached.
        return new RetainedLifecycle();
    }
}
