/*
 * apply takes the database as Object and returns an untyped result.
 */
package app.persistence;

/**
 * A step run on the event store's database (datatransport's SQLiteEventStore.Function, which the
 * library keeps package-private).
 */
public interface EventStoreFunction {
    Object apply(Object database);
}
