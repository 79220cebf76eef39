package app.persistence;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import app.events.EventQuery;
import app.failures.FailureReason;

/**
 * datatransport's SQLite event store: the queries its batch loading and clean-up run.
 */
public abstract class ConsumerHolder {
    public Config config;

    public abstract ArrayList queryEvents(SQLiteDatabase db, EventQuery query, int limit);

    public abstract SQLiteDatabase database();

    public abstract void markFailed(int count, FailureReason reason, String logSource);

    /**
     * For example, ids 3, 7 and 9 give "(3,7,9)".
     */
    public static String idList(Iterable ids) {
        StringBuilder list = new StringBuilder("(");
        for (Object id : ids) {
            list.append(list.length() > 1 ? "," : "").append(id);
        }
        return list.append(')').toString();
    }

    public static final class Config {
        public int limit;
    }
}
