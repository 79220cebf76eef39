/*
 * Continuation base that carries an explicit CoroutineContext instead of reading it from the
 * completion each time. The one-argument constructor copies the completion's context, and
 * getContext refuses a null context through checkNotNull. An intercepted continuation is held in a
 * transient field until releaseIntercepted hands it back to the ContinuationInterceptor.
 */
package continuation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.CompletedContinuation;

import kotlin.jvm.internal.Intrinsics;

public abstract class ContextualContinuation extends BaseContinuationImpl {
    public final CoroutineContext context;
    /**
     * Holds the intercepted continuation until release, then CompletedContinuation as a marker;
     * being transient, it is dropped on serialization.
     */
    public transient Continuation intercepted;

    public ContextualContinuation(Continuation completion, CoroutineContext context) {
        super(completion);
        this.context = context;
    }

    @Override
    public CoroutineContext getContext() {
        CoroutineContext context = this.context;
        Intrinsics.checkNotNull(context);
        return context;
    }

    /**
     * Releases only an intercepted continuation other than this one; afterwards the field holds
     * CompletedContinuation.
     */
    @Override
    public void releaseIntercepted() {
        Continuation continuation = this.intercepted;
        if (continuation != null && continuation != this) {
            ContinuationInterceptor element = getContext().get(ContinuationInterceptor.Key);
            Intrinsics.checkNotNull(element);
            // The dispatcher detaches the reusable task the intercepted continuation may hold.
            element.releaseInterceptedContinuation(continuation);
        }
        this.intercepted = CompletedContinuation.INSTANCE;
    }

    public ContextualContinuation(Continuation completion) {
        // With a null completion the stored context is null, so any later getContext call fails in
        // checkNotNull.
        this(completion, completion != null ? completion.getContext() : null);
    }
}
