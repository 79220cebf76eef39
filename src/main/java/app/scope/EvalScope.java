package app.scope;

import com.google.firebase.components.ComponentContainer;

/**
 * Firebase components: the container a factory takes its dependencies from.
 */
public interface EvalScope extends ComponentContainer {
}
