/*
 * Holds the two stores the uploader works against; both are public mutable fields, null until
 * assigned.
 */
package app.dispatch;

import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;

import app.persistence.EventDatabase;

/**
 * datatransport's uploader: the event store and the client health metrics store.
 */
public final class EventDispatch {
    public EventDatabase eventStore;
    public ClientHealthMetricsStore clientHealthMetricsStore;
}
