package entrypoints;

/**
 * The app component's application-state entry point.
 */
public interface AppStateEntry {
}
