package app.actions;

/**
 * A dialog whose action buttons report their result to it.
 */
public abstract class ActionDialog implements ActionTarget {
}
