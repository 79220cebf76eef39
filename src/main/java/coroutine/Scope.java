package coroutine;

import kotlinx.coroutines.CoroutineScope;

/**
 * Kotlin's CoroutineScope.
 */
public interface Scope extends CoroutineScope {
}
