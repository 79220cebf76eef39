package db;

import room.Database;

/**
 * The proxy profiles' Room database; ProfileDatabase_Impl is its concrete class.
 */
public abstract class ProfileDatabase extends Database {
    public abstract ProfileDao profileDao();
}
