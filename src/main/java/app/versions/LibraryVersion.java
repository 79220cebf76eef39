package app.versions;

/**
 * A library's name and version, as published in Firebase's user agent (Firebase's LibraryVersion,
 * which the library keeps package-private).
 */
public abstract class LibraryVersion {
}
