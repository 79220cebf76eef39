package app.measurement;

/**
 * A request for the web attribution sources registration.
 */
public final class WebSourceRequest {
}
