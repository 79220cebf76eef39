package room;

import androidx.room.RoomSQLiteQuery;

/**
 * A pooled Room query with its bound arguments (RoomSQLiteQuery).
 */
public final class QueryStatement {

    public final RoomSQLiteQuery query;

    public QueryStatement(RoomSQLiteQuery query) {
        this.query = query;
    }

    public static QueryStatement acquire(int argumentCount, String sql) {
        return new QueryStatement(RoomSQLiteQuery.acquire(sql, argumentCount));
    }

    public void bindLong(int index, long value) {
        query.bindLong(index, value);
    }
}
