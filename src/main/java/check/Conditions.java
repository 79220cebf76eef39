package check;

import dagger.hilt.internal.Preconditions;

/**
 * Hilt's state check.
 */
public final class Conditions {
    public static void require(boolean expression, String message) {
        Preconditions.checkState(expression, message);
    }
}
