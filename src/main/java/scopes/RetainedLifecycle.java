package scopes;

/**
 * The lifecycle of a retained component, which outlives its activity's configuration changes.
 */
public final class RetainedLifecycle {
}
