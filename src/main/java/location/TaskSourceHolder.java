/*
 * One untyped mutable slot; readers cast it back and may find null.
 */
package location;

/**
 * Holds a pending TaskCompletionSource.
 */
public class TaskSourceHolder {
    public Object source;
}
