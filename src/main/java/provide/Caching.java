package provide;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Wraps a source so it builds its object once and hands out that one after (Dagger's DoubleCheck).
 */
public final class Caching {
    public static <T> InstanceSource<T> cached(InstanceSource source) {
        Provider<T> provider = DoubleCheck.provider(source);
        return provider::get;
    }
}
