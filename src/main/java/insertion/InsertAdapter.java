package insertion;

import androidx.room.RoomDatabase;

import room.SharedStatement;
import sqlite.SqlStatement;

/**
 * The shared insert statement of one entity; bind fills it from an entity (the shape of Room's
 * EntityInsertionAdapter).
 */
public abstract class InsertAdapter extends SharedStatement {

    public InsertAdapter(RoomDatabase database, String sql) {
        super(database, sql);
    }

    public abstract void bind(SqlStatement statement, Object entity);
}
