package provide;

import javax.inject.Provider;

/**
 * Hands out one kind of object of the app's wiring.
 */
public interface InstanceSource<T> extends Provider<T> {
}
