/*
 * Lazily builds the single ProfileDatabase from ProxyCore.app and hands out its ProfileDao. The
 * method is synchronized, so threads racing on first use still open only one database.
 */
package db;

import androidx.room.Room;

import core.ProxyCore;

/**
 * Opens the profile database on first use. Profiles are read and written from the main thread,
 * as the proxy core does.
 */
public final class DaoProvider {
    private static ProfileDatabase database;

    public static synchronized ProfileDao profileDao() {
        if (database == null) {
            // allowMainThreadQueries lifts Room's main-thread check, which would otherwise throw
            // on each profile query made from the UI thread.
            database = Room.databaseBuilder(ProxyCore.app, ProfileDatabase.class, "profile.db").allowMainThreadQueries().build();
        }
        return database.profileDao();
    }
}
