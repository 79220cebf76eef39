/*
 * One step run against the event store's database, mapping its input to a result.
 */
package app.sync;

/**
 * Work done inside a database transaction (datatransport's event store).
 */
public interface ResultHandler {
    Object apply(Object input);
}
