package checks;

import errors.ErrorConsumer;
import io.reactivex.internal.functions.ObjectHelper;

/**
 * RxJava's argument checks and default callbacks under the app's names.
 */
public final class ExceptionHelper {

    public static final ErrorConsumer onErrorMissing = new ErrorConsumer(0);
    public static final EmptyAction emptyAction = new EmptyAction();

    public static Object nullCheck(Object value, String message) {
        return ObjectHelper.requireNonNull(value, message);
    }

    public static int verifyPositive(int value, String name) {
        return ObjectHelper.verifyPositive(value, name);
    }
}
