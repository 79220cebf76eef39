package coroutine;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Kotlin coroutine builders.
 */
public final class Builders {
    // Runs block in a new scope and returns its value, or COROUTINE_SUSPENDED.
    public static Object runInScope(Function2 block, Continuation continuation) {
        return CoroutineScopeKt.coroutineScope(block, continuation);
    }
}
