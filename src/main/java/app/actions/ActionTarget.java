package app.actions;

/**
 * Told the result of an action run from its dialog.
 */
public interface ActionTarget {
    void onResult(int result);
}
