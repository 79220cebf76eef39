/*
 * Holds the Profile table's statements and a read by id. Insert and delete go through Room's
 * adapters, which compile their SQL once and bind a profile's fields on each call. get runs a
 * pooled query and maps the matching row back into a Profile, reading the same columns the insert
 * writes.
 */
package db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.util.ViewUtils;
import profile.Profile;

/**
 * The Profile table's statements, as Room generates them: insert (a zero id gets a new one),
 * delete by id, delete all, and a read by id.
 */
public final class ProfileDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<Profile> insertAdapter;
    public final EntityDeletionOrUpdateAdapter<Profile> deleteAdapter;
    public final SharedSQLiteStatement deleteAllStatement;

    public ProfileDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<Profile>(database) {
            @Override
            protected String createQuery() {
                // nullif turns a bound id of 0 into NULL so that SQLite picks the id. With OR
                // REPLACE, a non-zero id that already exists overwrites that row instead of
                // failing.
                return "INSERT OR REPLACE INTO `Profile` (`id`,`name`,`host`,`remotePort`,`password`,`method`,`userOrder`,`filterList`,"
                        + "`filterEnabled`,`bypassMode`,`route`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Profile profile) {
                // The id is bound as a long even when it is 0, leaving the zero check to nullif in
                // the SQL.
                statement.bindLong(1, profile.id);
                bindText(statement, 2, profile.name);
                bindText(statement, 3, profile.host);
                statement.bindLong(4, profile.remotePort);
                bindText(statement, 5, profile.password);
                bindText(statement, 6, profile.method);
                statement.bindLong(7, profile.userOrder);
                bindText(statement, 8, profile.filterList);
                // Booleans are stored as 1 or 0, and get reads any non-zero value back as true.
                statement.bindLong(9, profile.filterEnabled ? 1 : 0);
                statement.bindLong(10, profile.bypassMode ? 1 : 0);
                bindText(statement, 11, profile.route);
            }
        };
        // Deletion matches on id alone, so a profile with only its id set is enough to remove its
        // row.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Profile>(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `Profile` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Profile profile) {
                statement.bindLong(1, profile.id);
            }
        };
        // Removes every row with one shared statement, leaving the table itself in place.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `Profile`";
            }
        };
    }

    /**
     * Same null-to-NULL rule as bindText in ServerDao, kept private to this class.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Returns null when no row has that id; only the first matching row is ever read.
     */
    public Profile get(long id) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM `Profile` WHERE `id` = ?", 1);
        query.bindLong(1, id);
        // Room's guard against running this blocking read inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            // Column indexes come from ViewUtils.Companion by name, so the column order of SELECT
            // * does not matter.
            ViewUtils.Companion columns = ViewUtils.Companion;
            // The id is passed to the constructor, and every other field is set afterwards from
            // its own column.
            Profile profile = new Profile(cursor.getLong(columns.getColumnIndexOrThrow(cursor, "id")));
            profile.name = cursor.getString(columns.getColumnIndexOrThrow(cursor, "name"));
            profile.host = cursor.getString(columns.getColumnIndexOrThrow(cursor, "host"));
            profile.remotePort = cursor.getInt(columns.getColumnIndexOrThrow(cursor, "remotePort"));
            profile.password = cursor.getString(columns.getColumnIndexOrThrow(cursor, "password"));
            profile.method = cursor.getString(columns.getColumnIndexOrThrow(cursor, "method"));
            profile.userOrder = cursor.getLong(columns.getColumnIndexOrThrow(cursor, "userOrder"));
            profile.filterList = cursor.getString(columns.getColumnIndexOrThrow(cursor, "filterList"));
            profile.filterEnabled = cursor.getInt(columns.getColumnIndexOrThrow(cursor, "filterEnabled")) != 0;
            profile.bypassMode = cursor.getInt(columns.getColumnIndexOrThrow(cursor, "bypassMode")) != 0;
            profile.route = cursor.getString(columns.getColumnIndexOrThrow(cursor, "route"));
            return profile;
        } finally {
            // Closing the cursor and releasing the query run even when reading a column throws, so
            // the pooled query is always returned.
            cursor.close();
            query.release();
        }
    }
}
