package scopes;

/**
 * Marks the activity-scoped component.
 */
public interface ActivityScope {
}
