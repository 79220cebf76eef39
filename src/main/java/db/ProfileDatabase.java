/*
 * Declares the Room database of proxy profiles, whose only DAO is ProfileDao.
 */
package db;

import androidx.room.RoomDatabase;

/**
 * The proxy profiles' Room database; ProfileDatabase_Impl is its concrete class.
 */
public abstract class ProfileDatabase extends RoomDatabase {
    public abstract ProfileDao profileDao();
}
