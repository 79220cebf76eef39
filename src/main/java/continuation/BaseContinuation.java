package continuation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

/**
 * Kotlin's BaseContinuationImpl; completion is resumed when this continuation finishes.
 */
public abstract class BaseContinuation extends BaseContinuationImpl implements Resumable<Object> {
    public final Continuation completion;

    public BaseContinuation(Continuation completion) {
        super(completion);
        this.completion = completion;
    }
}
