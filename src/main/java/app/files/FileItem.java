package app.files;

/**
 * An entry of a file listing.
 */
public interface FileItem {
}
