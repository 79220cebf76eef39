package app.versions;

/**
 * Firebase platform info: a library name and its version, sent in the user agent.
 */
public final class Property {
    public final String name;
    public final String value;

    public Property(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
