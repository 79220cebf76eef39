/*
 * Gives Room the schema steps for the app database. createAllTables builds "servers" and Room's
 * master table with the identity hash, dropAllTables removes "servers", and onOpen hands the
 * opened connection back to VpnDB_Impl.
 */
package delegate;

import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.example.tap2free.data.local.VpnDB_Impl;

/**
 * Creates, drops and opens the app database (version 1): one table "servers", its rows keyed by
 * ip. createAllTables stores the identity hash VpnDB_Impl gives its open helper.
 */
public final class OpenHelperDelegate extends RoomOpenHelper.Delegate {

    public final VpnDB_Impl database;

    public OpenHelperDelegate(VpnDB_Impl database) {
        // 1 is the schema version that Room compares with the stored one when deciding whether a
        // migration is needed.
        super(1);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `servers` (`name` TEXT, `country` TEXT, `flag_url` TEXT, `ip` TEXT NOT NULL, `config` TEXT, `ping` REAL NOT NULL, "
                + "`status` TEXT, `signal` TEXT, `map_url` TEXT, `type` INTEGER NOT NULL, `local` INTEGER NOT NULL, `position` INTEGER NOT NULL, "
                + "`position_ss` INTEGER NOT NULL, PRIMARY KEY(`ip`))");
        // Room reads this stored hash on later opens to check that the file still matches the
        // schema it expects.
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        db.execSQL(RoomMasterTable.createInsertQuery("f39ebe3ee371f53d1c39522a343404fe"));
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `servers`");
    }

    /**
     * Nothing beyond createAllTables runs when the database is first created.
     */
    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // Forwarding lets VpnDB_Impl finish its own open work with this connection.
        database.onOpened(db);
    }
}
