package app.measurement;

/**
 * A request for the registration of attribution sources (registerWebSource runs it in a
 * coroutine scope).
 */
public final class SourceRegistrationRequest {
}
