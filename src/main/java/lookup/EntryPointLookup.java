package lookup;

import dagger.hilt.EntryPoints;

/**
 * Finds an entry point on the component of an application, activity or fragment (Hilt's
 * EntryPoints).
 */
public final class EntryPointLookup {
    public static <T> T get(Class<T> entryPoint, Object owner) {
        return EntryPoints.get(owner, entryPoint);
    }
}
