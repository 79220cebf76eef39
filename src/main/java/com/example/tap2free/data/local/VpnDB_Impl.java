/*
 * Concrete Room database for the single `servers` table. `createOpenHelper` wires an open callback
 * into the SQLite helper factory, and the callback's delegate later calls `onOpened` to hand over
 * the live database. The invalidation tracker watches `servers` for changes. `serverDao()` lazily
 * builds one shared DAO. `clearAllTables` wipes the table inside a transaction.
 */
package com.example.tap2free.data.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import delegate.OpenHelperDelegate;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dao.ServerDao;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VpnDB_Impl extends VpnDB {
  // Volatile so that a DAO published by one thread inside the lock is seen fully built by threads
  // that read it without locking.
  public volatile ServerDao _serverDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The two strings are the identity and legacy schema hashes that RoomOpenHelper checks against
    // what is stored in the database file.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new OpenHelperDelegate(this), "f39ebe3ee371f53d1c39522a343404fe", "2071b14a673abba51e654022a2db4f51");
    final Context _context = configuration.context;
    final Configuration _sqliteConfig = new Configuration(_context, configuration.name, _openCallback, false, false);
    // The factory comes from the builder's configuration, so the actual SQLite helper is whatever
    // implementation was configured there.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  // Called by the open helper's delegate when the database opens: Room's own bookkeeping.
  public void onOpened(SupportSQLiteDatabase database) {
    // Stores the open database for later Room calls, and must run before the tracker is
    // initialised on the same handle.
    mDatabase = database;
    internalInitInvalidationTracker(database);
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap _shadowTablesMap = new HashMap<>(0);
    final HashMap _viewTables = new HashMap<>(0);
    // Only the `servers` table is observed, with no shadow or view tables, so changes elsewhere
    // raise no invalidation.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "servers");
  }

  @Override
  public void clearAllTables() {
    // Throws when run on the main thread, because the delete below is blocking disk work.
    super.assertNotMainThread();
    try {
      super.beginTransaction();
      super.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `servers`");
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally so that, if the delete throws, the transaction is closed without being
      // marked successful and rolls back.
      super.endTransaction();
    }
  }

  @Override
  public final Map getRequiredTypeConverters() {
    final HashMap _typeConvertersMap = new HashMap<>();
    // The DAO is registered with an empty list because it needs no type converters.
    _typeConvertersMap.put(ServerDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  @Override
  public final List getAutoMigrations(Map autoMigrationSpecs) {
    return new ArrayList<>();
  }

  @Override
  public final ServerDao serverDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check inside the lock ensures at most one instance per database.
    if (_serverDao != null) {
      return _serverDao;
    } else {
      synchronized(this) {
        if(_serverDao == null) {
          _serverDao = new ServerDao(this);
        }
        return _serverDao;
      }
    }
  }
}
