package app.priority;

/**
 * datatransport's event priorities.
 */
public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
