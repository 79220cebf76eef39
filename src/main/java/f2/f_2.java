package f2;

/**
 * A step run on the event store's database (datatransport's SQLiteEventStore.Function, which the
 * library keeps package-private).
 */
public interface f_2 {
    Object apply(Object database);
}
