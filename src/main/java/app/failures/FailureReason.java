package app.failures;

/**
 * Why datatransport dropped events; the spelling is the library's.
 */
public enum FailureReason {
    INVALID_PAYLOD
}
