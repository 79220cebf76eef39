package util;

/**
 * Holds the error a failing Single signals.
 */
public final class ErrorHolder {

    public Object value;
}
