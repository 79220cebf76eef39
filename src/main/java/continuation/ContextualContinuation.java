package continuation;

import coroutine.ContextElement;
import coroutine.Continuation;
import coroutine.CoroutineContext;
import coroutine.Interceptor;
import coroutine.InterceptorKey;

import dispatch.DispatchMarkers;
import dispatch.DispatchedTask;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import runtime.KotlinUtils;

import task.ReusableTask;

/**
 * Continuation that carries its own context, taken from the completion when none is given.
 */
public abstract class ContextualContinuation extends BaseContinuation {
    public final CoroutineContext context;
    public transient Continuation intercepted;

    public ContextualContinuation(Continuation completion, CoroutineContext context) {
        super(completion);
        this.context = context;
    }

    @Override
    public CoroutineContext getContext() {
        CoroutineContext context = this.context;
        KotlinUtils.checkNotNull(context);
        return context;
    }

    /**
     * Releases only an intercepted continuation other than this one; afterwards the field holds
     * CompletedMarker.
     */
    @Override
    public void releaseIntercepted() {
        Continuation continuation = this.intercepted;
        if (continuation != null && continuation != this) {
            ContextElement element = getContext().get(InterceptorKey.instance);
            KotlinUtils.checkNotNull(element);
            Interceptor interceptor = (Interceptor) element;
            DispatchedTask dispatched = (DispatchedTask) continuation;
            AtomicReferenceFieldUpdater updater;
            // Spin while the state still holds the claimed marker.
            do {
                updater = DispatchedTask.stateUpdater;
            } while (updater.get(dispatched) == DispatchMarkers.claimed);
            Object state = updater.get(dispatched);
            ReusableTask reusable;
            // Any other state leaves nothing to detach.
            if (state instanceof ReusableTask) {
                reusable = (ReusableTask) state;
            } else {
                reusable = null;
            }
            if (reusable != null) {
                reusable.detach();
            }
        }
        this.intercepted = CompletedMarker.instance;
    }

    public ContextualContinuation(Continuation completion) {
        // A null completion leaves the context null, and getContext then fails its null check.
        this(completion, completion != null ? completion.getContext() : null);
    }
}
