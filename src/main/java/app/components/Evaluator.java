package app.components;

import app.scope.EvalScope;

/**
 * Firebase components: builds a component's instance from the container.
 */
public interface Evaluator {
    Object evaluate(EvalScope scope);
}
