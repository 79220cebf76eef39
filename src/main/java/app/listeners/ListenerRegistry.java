/*
 * Takes a single Listener per call and returns nothing.
 */
package app.listeners;

/**
 * Hands a listener to whatever it registers with.
 */
public interface ListenerRegistry {
    void notify(Listener listener);
}
