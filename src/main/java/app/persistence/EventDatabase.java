/*
 * Abstract store whose subclasses supply the database handle and load up to limit events for a
 * query. idList writes ids in SQL's parenthesised list form.
 */
package app.persistence;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;

import java.util.ArrayList;

import app.events.EventQuery;

/**
 * datatransport's SQLite event store: the queries its batch loading and clean-up run, and its
 * client health metrics.
 */
public abstract class EventDatabase implements ClientHealthMetricsStore {
    public Config config;

    public abstract ArrayList queryEvents(SQLiteDatabase db, EventQuery query, int limit);

    public abstract SQLiteDatabase database();

    /**
     * For example, ids 3, 7 and 9 give "(3,7,9)".
     */
    public static String idList(Iterable ids) {
        StringBuilder list = new StringBuilder("(");
        for (Object id : ids) {
            // The comma goes before every id except the first, because the length is above one
            // only after the first append. An empty iterable gives "()".
            list.append(list.length() > 1 ? "," : "").append(id);
        }
        return list.append(')').toString();
    }

    public static final class Config {
        public int limit;
    }
}
