package room;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import sqlite.SqlStatement;

/**
 * A compiled statement reused between calls (Room's SharedSQLiteStatement): acquire it, bind,
 * execute, then release it.
 */
public class SharedStatement {

    public final SharedSQLiteStatement statement;

    public SharedStatement(RoomDatabase database, String sql) {
        this.statement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return sql;
            }
        };
    }

    public SqlStatement acquire() {
        return new SqlStatement(statement.acquire());
    }

    public void release(SqlStatement sqlStatement) {
        statement.release(sqlStatement.statement);
    }
}
