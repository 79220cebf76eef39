/*
 * Unchecked, being an IllegalArgumentException, so callers need not declare it.
 */
package dns;

/**
 * A DNS TTL outside 0 to 2^31 - 1 seconds.
 */
public class InvalidTtlException extends IllegalArgumentException {
    public InvalidTtlException(String message) {
        super(message);
    }
}
