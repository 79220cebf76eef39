/*
 * Base for suspend lambdas that adds a fixed arity to ContextualContinuation and reports it
 * through FunctionBase. Its context comes from the completion through the one-argument super
 * constructor.
 */
package continuation;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public abstract class LambdaContinuation extends ContextualContinuation implements FunctionBase {
    /**
     * Parameter count reported through FunctionBase.
     */
    public final int arity;

    /**
     * A null completion is accepted here but leaves the context null, which also selects the
     * Reflection rendering in toString.
     */
    public LambdaContinuation(int arity, Continuation completion) {
        super(completion);
        this.arity = arity;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    /**
     * With a completion, the inherited rendering is used; without one, Reflection renders the
     * lambda instead.
     */
    @Override
    public final String toString() {
        String renderLambdaToString;
        if (getCompletion() != null) {
            renderLambdaToString = super.toString();
        } else {
            renderLambdaToString = Reflection.renderLambdaToString(this);
            Intrinsics.checkNotNullExpressionValue(renderLambdaToString, "renderLambdaToString(...)");
        }
        return renderLambdaToString;
    }
}
