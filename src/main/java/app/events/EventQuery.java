/*
 * withPriority returns a query that carries the given priority; the field holds this query's
 * priority.
 */
package app.events;

import com.google.android.datatransport.Priority;

/**
 * The transport context events are loaded for.
 */
public abstract class EventQuery {
    public Priority priority;

    public abstract EventQuery withPriority(Priority priority);
}
