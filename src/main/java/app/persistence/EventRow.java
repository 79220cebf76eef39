/*
 * Immutable holder: all three fields are final and set once, and context is untyped, so callers
 * cast it.
 */
package app.persistence;

import app.events.Event;

/**
 * A stored event with its row id and transport context.
 */
public final class EventRow {
    public final long id;
    public final Object context;
    public final Event event;

    public EventRow(long id, Object context, Event event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }
}
