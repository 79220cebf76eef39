package dispatch;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Kotlin's continuation interception.
 */
public final class Dispatch {
    // The continuation wrapped by its context's dispatcher.
    public static Continuation intercept(Continuation continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }
}
