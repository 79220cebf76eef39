/*
 * An event is changed by taking newBuilder, adding pairs and calling build.
 */
package app.events;

/**
 * A datatransport event.
 */
public abstract class Event {
    public abstract EventBuilder newBuilder();
}
