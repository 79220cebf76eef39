/*
 * Component tied to one AppComponent that holds a single DoubleCheck-wrapped provider. Its first
 * get() builds a RetainedLifecycleImpl through NewInstanceProvider, and later calls return that
 * same object.
 */
package app.ads;

import dagger.hilt.internal.GeneratedComponent;
import entrypoints.RetainedEntry;
import entrypoints.RetainedStateEntry;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class ComponentImpl implements RetainedEntry, RetainedStateEntry, GeneratedComponent {
    public final AppComponent appComponent;
    public final Provider providerOfBinding;
    public final ComponentImpl self = this;

    public ComponentImpl(AppComponent appComponent) {
        this.appComponent = appComponent;
        this.providerOfBinding = DoubleCheck.provider(new NewInstanceProvider());
    }
}
