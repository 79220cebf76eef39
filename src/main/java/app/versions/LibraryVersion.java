/*
 * Immutable name-and-version pair; each library is described by one such pair.
 */
package app.versions;

/**
 * Firebase platform info: a library name and its version, sent in the user agent (Firebase's
 * LibraryVersion, which the library keeps package-private).
 */
public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        this.version = version;
    }
}
