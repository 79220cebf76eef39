/*
 * A mutable public name, and the FileItem marker so listings can hold it.
 */
package app.files;

/**
 * A named file listing entry.
 */
public class FileEntry implements FileItem {
    public String name;
}
