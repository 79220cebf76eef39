package entrypoints;

/**
 * The retained (activity-surviving) component's entry point.
 */
public interface RetainedEntry {
}
