package coroutine;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Kotlin's empty coroutine context.
 */
public final class EmptyContext {
    public static final CoroutineContext instance = EmptyCoroutineContext.INSTANCE;
}
