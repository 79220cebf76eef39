package app.measurement;

/**
 * A request for the deletion of registrations.
 */
public final class DeletionRequest {
}
