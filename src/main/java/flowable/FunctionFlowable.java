/*
 * Picks one of two Flowable operators by kind at construction and passes the result to
 * FlowableOperator.
 */
package flowable;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

/**
 * Kind 0 maps each item with the function (Flowable.map); kind 1 resumes with the flow the
 * function returns for an error (Flowable.onErrorResumeNext).
 */
public final class FunctionFlowable extends FlowableOperator {

    public FunctionFlowable(Flowable source, Function function, int kind) {
        // Any kind other than 0 chooses onErrorResumeNext, so the function must then map a
        // Throwable to a Publisher.
        super(kind == 0 ? source.map(function) : source.onErrorResumeNext(function));
    }
}
