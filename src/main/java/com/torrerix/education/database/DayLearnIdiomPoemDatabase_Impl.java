/*
 * Implements DayLearnIdiomPoemDatabase over SupportSQLiteOpenHelper: createOpenHelper installs a
 * RoomOpenHelper delegate that creates, drops, opens and validates the single day_learn_idiom_poem
 * table, createInvalidationTracker watches that table, and getDao builds one
 * DayLearnIdiomPoemDao_Impl on demand. The identity hash written to room_master_table and handed
 * to RoomOpenHelper lets a mismatch between the stored schema and this one be detected on open.
 */
package com.torrerix.education.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.DayLearnIdiomPoemDao;
import unnamed.DayLearnIdiomPoemDao_Impl;

/**
 * The Room implementation of {@link DayLearnIdiomPoemDatabase}, written as Room writes one.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DayLearnIdiomPoemDatabase_Impl extends DayLearnIdiomPoemDatabase {
  // Volatile so the unlocked fast-path read in getDao sees a fully built DAO.
  private volatile DayLearnIdiomPoemDao _dayLearnIdiomPoemDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 matches the @Database version; RoomOpenHelper compares it with the file's
    // version to decide whether migration is needed.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Five non-null INTEGER columns with id as the autoincrementing key; IF NOT EXISTS makes a
        // repeated call harmless.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `day_learn_idiom_poem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dayLearnIdiom` INTEGER NOT NULL, `dayLearnPoem` INTEGER NOT NULL, `dayLearnLong` INTEGER NOT NULL, `date` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at fixed id 42, overwriting any earlier hash.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1821d915c2a4bbb0aae40e883fbb1ded')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the entity table, then tells each registered callback about the destructive
        // migration.
        _db.execSQL("DROP TABLE IF EXISTS `day_learn_idiom_poem`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Notifies callbacks only when the file is first created, after the tables exist.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection and starts invalidation tracking on it before callbacks see
        // the database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape: each Column gives name, type, not-null flag and primary key
        // position, so id is position 1 and the others 0.
        final HashMap<String, TableInfo.Column> _columnsDayLearnIdiomPoem = new HashMap<String, TableInfo.Column>(5);
        _columnsDayLearnIdiomPoem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDayLearnIdiomPoem.put("dayLearnIdiom", new TableInfo.Column("dayLearnIdiom", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDayLearnIdiomPoem.put("dayLearnPoem", new TableInfo.Column("dayLearnPoem", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDayLearnIdiomPoem.put("dayLearnLong", new TableInfo.Column("dayLearnLong", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDayLearnIdiomPoem.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected, so both sets are empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDayLearnIdiomPoem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDayLearnIdiomPoem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDayLearnIdiomPoem = new TableInfo("day_learn_idiom_poem", _columnsDayLearnIdiomPoem, _foreignKeysDayLearnIdiomPoem, _indicesDayLearnIdiomPoem);
        // Reads the real schema from SQLite; any difference fails validation, reporting the
        // expected and found descriptions.
        final TableInfo _existingDayLearnIdiomPoem = TableInfo.read(_db, "day_learn_idiom_poem");
        if (! _infoDayLearnIdiomPoem.equals(_existingDayLearnIdiomPoem)) {
          return new RoomOpenHelper.ValidationResult(false, "day_learn_idiom_poem(com.torrerix.education.data.DayLearnIdiomPoemEntity).\n"
                  + " Expected:\n" + _infoDayLearnIdiomPoem + "\n"
                  + " Found:\n" + _existingDayLearnIdiomPoem);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1821d915c2a4bbb0aae40e883fbb1ded", "1821d915c2a4bbb0aae40e883fbb1ded");
    // Passes the builder's database file name and the callback above to the helper configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper comes from the configured factory, so a factory set on the builder is used.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables or views, so both maps are empty and only day_learn_idiom_poem is
    // tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "day_learn_idiom_poem");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // The DELETE is committed only if it reached setTransactionSuccessful without throwing.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `day_learn_idiom_poem`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction commits or rolls back; the checkpoint and VACUUM follow in finally either
      // way.
      super.endTransaction();
      // A full WAL checkpoint copies logged pages into the main file before VACUUM rebuilds it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped while an outer transaction is
      // open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps the DAO class to the converters its implementation reports, so Room can check that each
    // one was supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DayLearnIdiomPoemDao.class, DayLearnIdiomPoemDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public DayLearnIdiomPoemDao getDao() {
    if (_dayLearnIdiomPoemDao != null) {
      return _dayLearnIdiomPoemDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock so racing callers share one DAO.
        if(_dayLearnIdiomPoemDao == null) {
          _dayLearnIdiomPoemDao = new DayLearnIdiomPoemDao_Impl(this);
        }
        return _dayLearnIdiomPoemDao;
      }
    }
  }
}
