package precondition;

import io.reactivex.internal.functions.ObjectHelper;
import kotlin.ResultKt;

/**
 * The libraries' checks as compiled code calls them: Dagger/Hilt's, RxJava's and Kotlin's.
 */
public final class Preconditions {
    public static void checkState(boolean expression, String message) {
        dagger.hilt.internal.Preconditions.checkState(expression, message);
    }

    public static <T> T checkNotNullProvided(T value) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(value);
    }

    public static <T> T requireNonNull(T value, String message) {
        return ObjectHelper.requireNonNull(value, message);
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
