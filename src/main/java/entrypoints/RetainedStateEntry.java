package entrypoints;

/**
 * The retained component's state entry point.
 */
public interface RetainedStateEntry {
}
