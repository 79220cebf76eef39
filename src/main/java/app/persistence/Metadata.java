/*
 * Immutable pair; both strings are stored as given, with no check for null or duplicates.
 */
package app.persistence;

/**
 * One name-value pair of an event's metadata.
 */
public final class Metadata {
    public final String name;
    public final String value;

    public Metadata(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
