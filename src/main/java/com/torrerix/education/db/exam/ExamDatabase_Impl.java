/*
 * Implements the Room database behind the abstract ExamDatabase: it builds the SQLite open helper,
 * the invalidation tracker and two lazily created DAOs that share this instance. When a connection
 * opens, the RoomOpenHelper delegate either creates the tables on a new file or checks three
 * tables against their expected columns and indices. On open it stores the connection and starts
 * invalidation tracking, then hands the connection to registered callbacks. Every SQL text and
 * every table, column and index name is read from Strings.get at run time. The DAO getters and
 * clearAllTables depend on the helper that createOpenHelper returns.
 */
package com.torrerix.education.db.exam;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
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

import unnamed.ExamDao_Impl;
import unnamed.QuestionDao;
import unnamed.QuestionDao_Impl;
import unnamed.Strings;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ExamDatabase_Impl extends ExamDatabase {
  // Holds the ExamDao made on the first getExamDao call. It is volatile so the unlocked read in
  // the getter sees a fully built instance.
  private volatile ExamDao examDao;

  // Holds the DAO that questionDao() creates on first use, with the same volatile caching as
  // examDao.
  private volatile QuestionDao questionDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Room compares the delegate's version 3 with the version stored in the file to choose between
    // create, migrate or plain open. The two strings passed after the delegate are the identity
    // and legacy hashes that Room checks against the hash stored in the file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      // Runs when the file has no schema yet and again after a destructive migration has dropped
      // the tables. The ten statements run in order, so a statement that relies on an earlier one
      // must stay after it.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL(Strings.get(""));
        _db.execSQL(Strings.get(""));
        _db.execSQL(Strings.get(""));
        _db.execSQL(Strings.get(""));
        _db.execSQL(Strings.get(""));
        _db.execSQL(Strings.get(""));
        _db.execSQL(Strings.get(""));
        _db.execSQL(Strings.get(""));
        _db.execSQL(Strings.get(""));
        _db.execSQL(Strings.get(""));
      }

      // Room calls this during destructive migration: the three statements run first, then each
      // registered callback gets onDestructiveMigration with the same connection.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL(Strings.get(""));
        _db.execSQL(Strings.get(""));
        _db.execSQL(Strings.get(""));
        // mCallbacks is null when no callbacks were registered, which is why this hook and the
        // next two check for null first.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file and only forwards the event to the callbacks.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before the invalidation tracker is set up on it and before any
        // callback receives it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Drops Room's FTS sync triggers before any migration runs; onPostMigrate below adds nothing
      // back.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected shape of each table and compares it with what TableInfo.read finds in
      // the file. It returns at the first mismatch, so later tables are not checked once one
      // fails, and a false result carries the expected-versus-found text as its message.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsExamEntity = new HashMap<String, TableInfo.Column>(9);
        // The Column arguments are name, type, not-null flag, primary key position, default value
        // and origin. Position 1 marks the single primary key column and 0 marks a non-key column.
        _columnsExamEntity.put(Strings.get(""), new TableInfo.Column(Strings.get(""), Strings.get(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamEntity.put(Strings.get(""), new TableInfo.Column(Strings.get(""), Strings.get(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamEntity.put(Strings.get(""), new TableInfo.Column(Strings.get(""), Strings.get(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamEntity.put(Strings.get(""), new TableInfo.Column(Strings.get(""), Strings.get(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamEntity.put(Strings.get(""), new TableInfo.Column(Strings.get(""), Strings.get(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamEntity.put(Strings.get(""), new TableInfo.Column(Strings.get(""), Strings.get(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // false makes this column nullable, so a matching table must not declare it NOT NULL.
        _columnsExamEntity.put(Strings.get(""), new TableInfo.Column(Strings.get(""), Strings.get(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamEntity.put(Strings.get(""), new TableInfo.Column(Strings.get(""), Strings.get(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamEntity.put(Strings.get(""), new TableInfo.Column(Strings.get(""), Strings.get(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys are expected for this table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysExamEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExamEntity = new HashSet<TableInfo.Index>(2);
        // Both indices are non-unique and each covers one column.
        _indicesExamEntity.add(new TableInfo.Index(Strings.get(""), false, Arrays.asList(Strings.get(""))));
        _indicesExamEntity.add(new TableInfo.Index(Strings.get(""), false, Arrays.asList(Strings.get(""))));
        final TableInfo _infoExamEntity = new TableInfo(Strings.get(""), _columnsExamEntity, _foreignKeysExamEntity, _indicesExamEntity);
        final TableInfo _existingExamEntity = TableInfo.read(_db, Strings.get(""));
        // Any difference between the expected TableInfo and the one read from the file produces a
        // failed result.
        if (! _infoExamEntity.equals(_existingExamEntity)) {
          return new RoomOpenHelper.ValidationResult(false, Strings.get("") + _infoExamEntity + Strings.get("") + _existingExamEntity);
        }
        // The second table has the same layout as the first: nine columns, the key at position 1
        // and two nullable columns, plus two single-column non-unique indices.
        final HashMap<String, TableInfo.Column> _columnsQuestionEntity = new HashMap<String, TableInfo.Column>(9);
        _columnsQuestionEntity.put(Strings.get(""), new TableInfo.Column(Strings.get(""), Strings.get(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionEntity.put(Strings.get(""), new TableInfo.Column(Strings.get(""), Strings.get(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionEntity.put(Strings.get(""), new TableInfo.Column(Strings.get(""), Strings.get(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionEntity.put(Strings.get(""), new TableInfo.Column(Strings.get(""), Strings.get(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionEntity.put(Strings.get(""), new TableInfo.Column(Strings.get(""), Strings.get(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionEntity.put(Strings.get(""), new TableInfo.Column(Strings.get(""), Strings.get(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionEntity.put(Strings.get(""), new TableInfo.Column(Strings.get(""), Strings.get(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionEntity.put(Strings.get(""), new TableInfo.Column(Strings.get(""), Strings.get(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionEntity.put(Strings.get(""), new TableInfo.Column(Strings.get(""), Strings.get(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuestionEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuestionEntity = new HashSet<TableInfo.Index>(2);
        _indicesQuestionEntity.add(new TableInfo.Index(Strings.get(""), false, Arrays.asList(Strings.get(""))));
        _indicesQuestionEntity.add(new TableInfo.Index(Strings.get(""), false, Arrays.asList(Strings.get(""))));
        final TableInfo _infoQuestionEntity = new TableInfo(Strings.get(""), _columnsQuestionEntity, _foreignKeysQuestionEntity, _indicesQuestionEntity);
        final TableInfo _existingQuestionEntity = TableInfo.read(_db, Strings.get(""));
        if (! _infoQuestionEntity.equals(_existingQuestionEntity)) {
          return new RoomOpenHelper.ValidationResult(false, Strings.get("") + _infoQuestionEntity + Strings.get("") + _existingQuestionEntity);
        }
        // The third table has seven columns, all NOT NULL, and one primary key column.
        final HashMap<String, TableInfo.Column> _columnsAnswerRecordEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsAnswerRecordEntity.put(Strings.get(""), new TableInfo.Column(Strings.get(""), Strings.get(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerRecordEntity.put(Strings.get(""), new TableInfo.Column(Strings.get(""), Strings.get(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerRecordEntity.put(Strings.get(""), new TableInfo.Column(Strings.get(""), Strings.get(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerRecordEntity.put(Strings.get(""), new TableInfo.Column(Strings.get(""), Strings.get(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerRecordEntity.put(Strings.get(""), new TableInfo.Column(Strings.get(""), Strings.get(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerRecordEntity.put(Strings.get(""), new TableInfo.Column(Strings.get(""), Strings.get(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerRecordEntity.put(Strings.get(""), new TableInfo.Column(Strings.get(""), Strings.get(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnswerRecordEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnswerRecordEntity = new HashSet<TableInfo.Index>(1);
        // This is the only unique index in the schema, so no two rows may share a value in its one
        // indexed column.
        _indicesAnswerRecordEntity.add(new TableInfo.Index(Strings.get(""), true, Arrays.asList(Strings.get(""))));
        final TableInfo _infoAnswerRecordEntity = new TableInfo(Strings.get(""), _columnsAnswerRecordEntity, _foreignKeysAnswerRecordEntity, _indicesAnswerRecordEntity);
        final TableInfo _existingAnswerRecordEntity = TableInfo.read(_db, Strings.get(""));
        if (! _infoAnswerRecordEntity.equals(_existingAnswerRecordEntity)) {
          return new RoomOpenHelper.ValidationResult(false, Strings.get("") + _infoAnswerRecordEntity + Strings.get("") + _existingAnswerRecordEntity);
        }
        // Reached only when all three tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, Strings.get(""), Strings.get(""));
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory taken from the configuration chooses the SQLite implementation that the returned
    // helper wraps.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Creates a tracker with no shadow tables and no views. The three names passed are the tables
  // whose changes are reported to observers.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, Strings.get(""),Strings.get(""),Strings.get(""));
  }

  @Override
  public void clearAllTables() {
    // This method may not run on the main thread; assertNotMainThread throws there unless
    // main-thread queries were allowed when the database was built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three statements share one transaction, so either all of them take effect or, if one
      // throws, none do.
      super.beginTransaction();
      _db.execSQL(Strings.get(""));
      _db.execSQL(Strings.get(""));
      _db.execSQL(Strings.get(""));
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even when a statement threw, and without setTransactionSuccessful the
      // work is rolled back.
      super.endTransaction();
      // A query is issued and its cursor is closed at once, so it runs only for its effect on the
      // connection.
      _db.query(Strings.get("")).close();
      // The last statement runs only when no transaction is still open on this connection. For
      // example, it is skipped when clearAllTables is called inside a caller's outer transaction.
      if(!_db.inTransaction()) {
        _db.execSQL(Strings.get(""));
      }
    }
  }

  // Maps each DAO interface to the type converter classes its implementation reports, which Room
  // checks against the converters supplied when the database is built.
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ExamDao.class, ExamDao_Impl.getConverters());
    _typeConvertersMap.put(QuestionDao.class, QuestionDao_Impl.getConverters());
    return _typeConvertersMap;
  }

  // Uses double-checked locking: the unlocked read returns quickly once the field is set, and the
  // second null check inside the lock stops two threads from each creating an ExamDao_Impl.
  @Override
  public ExamDao getExamDao() {
    if (examDao != null) {
      return examDao;
    } else {
      synchronized(this) {
        if(examDao == null) {
          examDao = new ExamDao_Impl(this);
        }
        return examDao;
      }
    }
  }

  // Uses the same double-checked pattern as getExamDao and locks the same instance, so the two
  // getters never build their DAOs at the same time.
  @Override
  public QuestionDao questionDao() {
    if (questionDao != null) {
      return questionDao;
    } else {
      synchronized(this) {
        if(questionDao == null) {
          questionDao = new QuestionDao_Impl(this);
        }
        return questionDao;
      }
    }
  }
}
