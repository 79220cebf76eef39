package continuation;

import kotlin.coroutines.Continuation;

/**
 * Kotlin's Continuation: resumed with the value of a suspended call.
 */
public interface Resumable<T> extends Continuation<T> {
}
