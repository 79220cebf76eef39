package app.dispatch;

import app.persistence.ConsumerHolder;

/**
 * datatransport's uploader: the event store and the client health metrics store.
 */
public final class EventDispatch {
    public ConsumerHolder eventStore;
    public ConsumerHolder consumer;
}
