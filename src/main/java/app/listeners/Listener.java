/*
 * Marker type with no methods; ListenerRegistry.notify accepts any implementation.
 */
package app.listeners;

public interface Listener {
}
