package continuation;

import kotlin.coroutines.Continuation;

import runtime.FunctionArity;
import runtime.KotlinUtils;
import runtime.LambdaRenderer;
import runtime.ReflectionSupport;

public abstract class LambdaContinuation extends ContextualContinuation implements FunctionArity {
    /**
     * Parameter count reported through FunctionArity.
     */
    public final int arity;

    public LambdaContinuation(int arity, Continuation completion) {
        super(completion);
        this.arity = arity;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    /**
     * With a completion, the inherited rendering is used; without one, LambdaRenderer renders the
     * lambda instead.
     */
    @Override
    public final String toString() {
        String renderLambdaToString;
        if (this.completion != null) {
            renderLambdaToString = super.toString();
        } else {
            ReflectionSupport.instance.getClass();
            renderLambdaToString = LambdaRenderer.render(this);
            KotlinUtils.checkValue(renderLambdaToString, "renderLambdaToString(...)");
        }
        return renderLambdaToString;
    }
}
