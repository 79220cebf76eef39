package database;

import android.content.Context;

import androidx.room.Room;

/**
 * Starts building a Room database.
 */
public final class Databases {
    public static DatabaseBuilder builder(Context context, Class databaseClass, String name) {
        return new DatabaseBuilder(Room.databaseBuilder(context, databaseClass, name));
    }
}
