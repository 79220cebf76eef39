package app.components;

/**
 * Firebase components: a registered component and the factory that builds it.
 */
public final class EvaluatorHolder {
    public final Evaluator evaluator;

    public EvaluatorHolder(Evaluator evaluator) {
        this.evaluator = evaluator;
    }
}
