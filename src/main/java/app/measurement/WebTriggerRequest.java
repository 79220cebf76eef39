package app.measurement;

/**
 * A request for the web triggers registration.
 */
public final class WebTriggerRequest {
}
