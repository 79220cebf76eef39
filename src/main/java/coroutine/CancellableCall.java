/*
 * Thin subclass that reorders the library constructor's arguments: resume mode first, then the
 * delegate continuation.
 */
package coroutine;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * Kotlin's CancellableContinuationImpl: a call that suspends until a callback resumes it.
 */
public class CancellableCall extends CancellableContinuationImpl {
    public CancellableCall(int resumeMode, Continuation delegate) {
        super(delegate, resumeMode);
    }
}
