/*
 * Room-style database class that builds the SQLite open helper for schema version 5, checks the
 * stored schema of three tables against the expected shapes, and provides the single DAO instance.
 * RoomOpenHelper calls the delegate's hooks: createAllTables for a new file, onValidateSchema
 * after opening or migrating, and onOpen last. The same three table names also feed the
 * invalidation tracker. clearAllTables and the DAO share the open helper that createOpenHelper
 * returns. All SQL text and table names come from StringDecoder.decode at run time.
 */
package com.torrerix.education.db.notes;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.StringDecoder;
import unnamed.WrongNotesDao_Impl;

public final class WrongNotesDatabase_Impl extends WrongNotesDatabase {
  /**
   * Volatile so that the lock-free first read in wrongNotesDao sees a fully built DAO once another
   * thread has published it.
   */
  private volatile WrongNotesDao _wrongNotesDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 5 is the schema version RoomOpenHelper compares with the file's stored version to choose
    // create, migrate or validate. The two trailing decoded strings are the identity hashes it
    // checks against the stored schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs eight statements in this fixed order when the database file is first created. A new
        // table must also be added to onValidateSchema, or validation will fail on the next open.
        _db.execSQL(StringDecoder.decode(""));
        _db.execSQL(StringDecoder.decode(""));
        _db.execSQL(StringDecoder.decode(""));
        _db.execSQL(StringDecoder.decode(""));
        _db.execSQL(StringDecoder.decode(""));
        _db.execSQL(StringDecoder.decode(""));
        _db.execSQL(StringDecoder.decode(""));
        _db.execSQL(StringDecoder.decode(""));
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs three statements and then tells every registered callback about the destructive
        // migration, passing the same handle.
        _db.execSQL(StringDecoder.decode(""));
        _db.execSQL(StringDecoder.decode(""));
        _db.execSQL(StringDecoder.decode(""));
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Only forwards to the registered callbacks. The tables have already been built by
        // createAllTables at this point.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before anything else so that code reached from the tracker init or the
        // callbacks can use this handle.
        mDatabase = _db;
        _db.execSQL(StringDecoder.decode(""));
        // The tracker must be initialised on the open handle before the callbacks run. Observers
        // registered in onOpen then see a working tracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes the full-text sync triggers before any migration runs, so that migration
        // statements do not fire them.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsWrongNote = new HashMap<String, TableInfo.Column>(7);
        _columnsWrongNote.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWrongNote.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWrongNote.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWrongNote.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWrongNote.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWrongNote.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWrongNote.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWrongNote = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysWrongNote.add(new TableInfo.ForeignKey(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), Arrays.asList(StringDecoder.decode("")), Arrays.asList(StringDecoder.decode(""))));
        final HashSet<TableInfo.Index> _indicesWrongNote = new HashSet<TableInfo.Index>(1);
        _indicesWrongNote.add(new TableInfo.Index(StringDecoder.decode(""), false, Arrays.asList(StringDecoder.decode(""))));
        final TableInfo _infoWrongNote = new TableInfo(StringDecoder.decode(""), _columnsWrongNote, _foreignKeysWrongNote, _indicesWrongNote);
        final TableInfo _existingWrongNote = TableInfo.read(_db, StringDecoder.decode(""));
        if (!_infoWrongNote.equals(_existingWrongNote)) {
          return new RoomOpenHelper.ValidationResult(false, StringDecoder.decode("") + _infoWrongNote + StringDecoder.decode("") + _existingWrongNote);
        }
        // The second table has four non-null columns with one primary key, one foreign key and one
        // non-unique index. Changing any of these values without matching the stored schema makes
        // every open fail validation.
        final HashMap<String, TableInfo.Column> _columnsWrongNoteDraft = new HashMap<String, TableInfo.Column>(4);
        _columnsWrongNoteDraft.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWrongNoteDraft.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWrongNoteDraft.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWrongNoteDraft.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWrongNoteDraft = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysWrongNoteDraft.add(new TableInfo.ForeignKey(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), Arrays.asList(StringDecoder.decode("")), Arrays.asList(StringDecoder.decode(""))));
        final HashSet<TableInfo.Index> _indicesWrongNoteDraft = new HashSet<TableInfo.Index>(1);
        _indicesWrongNoteDraft.add(new TableInfo.Index(StringDecoder.decode(""), false, Arrays.asList(StringDecoder.decode(""))));
        final TableInfo _infoWrongNoteDraft = new TableInfo(StringDecoder.decode(""), _columnsWrongNoteDraft, _foreignKeysWrongNoteDraft, _indicesWrongNoteDraft);
        final TableInfo _existingWrongNoteDraft = TableInfo.read(_db, StringDecoder.decode(""));
        if (!_infoWrongNoteDraft.equals(_existingWrongNoteDraft)) {
          return new RoomOpenHelper.ValidationResult(false, StringDecoder.decode("") + _infoWrongNoteDraft + StringDecoder.decode("") + _existingWrongNoteDraft);
        }
        final HashMap<String, TableInfo.Column> _columnsDataPendingOp = new HashMap<String, TableInfo.Column>(5);
        _columnsDataPendingOp.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataPendingOp.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataPendingOp.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataPendingOp.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataPendingOp.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDataPendingOp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDataPendingOp = new HashSet<TableInfo.Index>(1);
        _indicesDataPendingOp.add(new TableInfo.Index(StringDecoder.decode(""), true, Arrays.asList(StringDecoder.decode(""))));
        final TableInfo _infoDataPendingOp = new TableInfo(StringDecoder.decode(""), _columnsDataPendingOp, _foreignKeysDataPendingOp, _indicesDataPendingOp);
        final TableInfo _existingDataPendingOp = TableInfo.read(_db, StringDecoder.decode(""));
        if (!_infoDataPendingOp.equals(_existingDataPendingOp)) {
          return new RoomOpenHelper.ValidationResult(false, StringDecoder.decode("") + _infoDataPendingOp + StringDecoder.decode("") + _existingDataPendingOp);
        }
        // This point is reached only when all three tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, StringDecoder.decode(""), StringDecoder.decode(""));
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration decides the concrete helper. Only the name and the callback
    // built above are passed on.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty, so there are no shadow tables or views. Only the three decoded table
    // names are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
  }

  @Override
  public void clearAllTables() {
    // This check comes first, so a call on the main thread fails before the writable database is
    // opened.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // SDK 21 is the split point. Below it, one statement runs outside the transaction before it
    // starts and another after it ends. From 21 on, a single statement runs inside the
    // transaction.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL(StringDecoder.decode(""));
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        _db.execSQL(StringDecoder.decode(""));
      }
      // Runs three statements inside the one transaction. If any of them throws,
      // setTransactionSuccessful is skipped and endTransaction rolls them all back.
      _db.execSQL(StringDecoder.decode(""));
      _db.execSQL(StringDecoder.decode(""));
      _db.execSQL(StringDecoder.decode(""));
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs after success or failure, so the statements after the transaction
      // also run when clearing fails.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL(StringDecoder.decode(""));
      }
      // The cursor is closed at once, so only the query's side effect matters, not its rows.
      _db.query(StringDecoder.decode("")).close();
      // This statement runs only when no outer transaction is still open on the handle.
      if (!_db.inTransaction()) {
        _db.execSQL(StringDecoder.decode(""));
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps the DAO class to the converter classes its implementation reports, so the base class
    // can check that each one was supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(WrongNotesDao.class, WrongNotesDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public WrongNotesDao wrongNotesDao() {
    // Double-checked locking: the unsynchronised read serves every call after the first. The
    // second null check under the lock stops two threads from each building a DAO, so all callers
    // share one instance bound to this database.
    if (_wrongNotesDao != null) {
      return _wrongNotesDao;
    } else {
      synchronized(this) {
        if(_wrongNotesDao == null) {
          _wrongNotesDao = new WrongNotesDao_Impl(this);
        }
        return _wrongNotesDao;
      }
    }
  }
}
