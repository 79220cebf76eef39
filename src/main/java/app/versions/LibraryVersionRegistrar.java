/*
 * Wraps Firebase's global registry of library versions; each wrapper reads the registry at
 * construction, so all wrappers share the one global instance.
 */
package app.versions;

import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar;

/**
 * The process-wide registry of library versions (Firebase's GlobalLibraryVersionRegistrar);
 * instance holds the one instance.
 */
public final class LibraryVersionRegistrar {
    public static LibraryVersionRegistrar instance;
    public final GlobalLibraryVersionRegistrar registrar = GlobalLibraryVersionRegistrar.getInstance();

    public LibraryVersionRegistrar(int kind) {
    }
}
