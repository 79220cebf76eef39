package checks;

import dagger.hilt.internal.Preconditions;

/**
 * Hilt's state check under the app's name.
 */
public final class ComponentRegistrar {

    public static void checkState(boolean expression, String message) {
        Preconditions.checkState(expression, message);
    }
}
