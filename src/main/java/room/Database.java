package room;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Room's RoomDatabase under the app's name.
 */
public abstract class Database extends androidx.room.RoomDatabase {

    // Called by the open helper's delegate when the database opens: Room's own bookkeeping.
    public void onOpened(SupportSQLiteDatabase database) {
        mDatabase = database;
        internalInitInvalidationTracker(database);
    }
}
