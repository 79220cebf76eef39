package checks;

import dagger.internal.Preconditions;
import io.reactivex.internal.functions.ObjectHelper;

/**
 * Null checks of Dagger's provided values and of RxJava's arguments.
 */
public final class Checks {
    public static <T> T requireProvided(T value) {
        return Preconditions.checkNotNullFromProvides(value);
    }

    public static <T> T requireNonNull(T value, String message) {
        return ObjectHelper.requireNonNull(value, message);
    }
}
