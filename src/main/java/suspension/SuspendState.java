package suspension;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Kotlin's marker for a call that suspended.
 */
public final class SuspendState {
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();
}
