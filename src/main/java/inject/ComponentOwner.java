package inject;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * An application, activity or fragment that owns a component of the app's wiring.
 */
public interface ComponentOwner extends GeneratedComponentManager<Object> {
    Object component();

    @Override
    default Object generatedComponent() {
        return component();
    }
}
