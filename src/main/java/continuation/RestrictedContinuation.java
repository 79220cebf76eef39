package continuation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import coroutine.EmptyContext;

public abstract class RestrictedContinuation extends BaseContinuation {
    public RestrictedContinuation(Continuation completion) {
        super(completion);
        // A null completion is accepted. Any other must already use EmptyContext, since getContext
        // always reports it.
        if (completion != null && completion.getContext() != EmptyContext.instance) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
        }
    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyContext.instance;
    }
}
