package app.ads;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import javax.inject.Provider;

public final class NewInstanceProvider implements Provider {
    @Override // javax.inject.Provider
    public final Object get() {
        // Returns a new RetainedLifecycleImpl on every call. ComponentImpl wraps this provider in
        // DoubleCheck.provider.
        return new RetainedLifecycleImpl();
    }
}
