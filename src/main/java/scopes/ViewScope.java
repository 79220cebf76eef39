package scopes;

/**
 * Marks the view-scoped component.
 */
public interface ViewScope {
}
