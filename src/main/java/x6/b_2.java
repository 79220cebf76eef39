package x6;

/**
 * Dagger/Hilt preconditions: i checks a provided value, j a state.
 */
public final class b_2 {
    public static void i(Object value) {
        dagger.internal.Preconditions.checkNotNullFromProvides(value);
    }

    public static void j(boolean state, String message) {
        dagger.hilt.internal.Preconditions.checkState(state, message);
    }
}
