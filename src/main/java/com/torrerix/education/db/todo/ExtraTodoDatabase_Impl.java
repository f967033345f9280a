package com.torrerix.education.db.todo;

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

import unnamed.ExtraTodoDao;
import unnamed.EncodedStrings;
import unnamed.TodoDao_Impl;

public final class ExtraTodoDatabase_Impl extends ExtraTodoDatabase {
    /**
     * Holds the cached DAO. It is volatile so that the unlocked read in getExtraTodoDao sees an
     * instance that another thread fully built under the lock.
     */
    private volatile ExtraTodoDao todoDao;

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate is given version 1, which RoomOpenHelper compares with the stored version
        // to pick the create, migrate or destructive path. The two strings passed after the
        // delegate are the identity hashes checked against the one kept in the file.
        RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase _db) {
                // RoomOpenHelper runs these five statements in order from its own onCreate. It
                // then calls the delegate's onCreate below, so callbacks see the finished schema.
                _db.execSQL(EncodedStrings.decode(""));
                _db.execSQL(EncodedStrings.decode(""));
                _db.execSQL(EncodedStrings.decode(""));
                _db.execSQL(EncodedStrings.decode(""));
                _db.execSQL(EncodedStrings.decode(""));
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Runs on the destructive-migration path. It executes the drop statement first,
                // then tells each registered callback that data was discarded.
                _db.execSQL(EncodedStrings.decode(""));
                // The null check keeps the loop from failing when there is no callback list. The
                // list size is read once before the loop.
                if (ExtraTodoDatabase_Impl.this.mCallbacks != null) {
                    int _size = ExtraTodoDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) ExtraTodoDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase _db) {
                if (ExtraTodoDatabase_Impl.this.mCallbacks != null) {
                    int _size = ExtraTodoDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) ExtraTodoDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stores the connection before tracker setup and before the onOpen callbacks, so
                // both work on the database that was just opened.
                ExtraTodoDatabase_Impl.this.mDatabase = _db;
                ExtraTodoDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (ExtraTodoDatabase_Impl.this.mCallbacks != null) {
                    int _size = ExtraTodoDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) ExtraTodoDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes FTS sync triggers before migration steps run. onPostMigrate has nothing
                // to add back.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Describes the expected table with eight columns, all not-null and all with no
                // default. Only the first column has primary-key position 1 (the others have 0),
                // so the key is that single column. The last argument marks each column as
                // declared by the entity.
                HashMap<String, TableInfo.Column> _columnsTodoTemp = new HashMap<>(8);
                _columnsTodoTemp.put(EncodedStrings.decode(""), new TableInfo.Column(EncodedStrings.decode(""), EncodedStrings.decode(""), true, 1, null, 1));
                _columnsTodoTemp.put(EncodedStrings.decode(""), new TableInfo.Column(EncodedStrings.decode(""), EncodedStrings.decode(""), true, 0, null, 1));
                _columnsTodoTemp.put(EncodedStrings.decode(""), new TableInfo.Column(EncodedStrings.decode(""), EncodedStrings.decode(""), true, 0, null, 1));
                _columnsTodoTemp.put(EncodedStrings.decode(""), new TableInfo.Column(EncodedStrings.decode(""), EncodedStrings.decode(""), true, 0, null, 1));
                _columnsTodoTemp.put(EncodedStrings.decode(""), new TableInfo.Column(EncodedStrings.decode(""), EncodedStrings.decode(""), true, 0, null, 1));
                _columnsTodoTemp.put(EncodedStrings.decode(""), new TableInfo.Column(EncodedStrings.decode(""), EncodedStrings.decode(""), true, 0, null, 1));
                _columnsTodoTemp.put(EncodedStrings.decode(""), new TableInfo.Column(EncodedStrings.decode(""), EncodedStrings.decode(""), true, 0, null, 1));
                _columnsTodoTemp.put(EncodedStrings.decode(""), new TableInfo.Column(EncodedStrings.decode(""), EncodedStrings.decode(""), true, 0, null, 1));
                // The table has no foreign keys. Its two indices are non-unique (false is the
                // unique flag) and each covers one column.
                HashSet<TableInfo.ForeignKey> _foreignKeysTodoTemp = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesTodoTemp = new HashSet<>(2);
                _indicesTodoTemp.add(new TableInfo.Index(EncodedStrings.decode(""), false, Arrays.asList(EncodedStrings.decode(""))));
                _indicesTodoTemp.add(new TableInfo.Index(EncodedStrings.decode(""), false, Arrays.asList(EncodedStrings.decode(""))));
                TableInfo _infoTodo = new TableInfo(EncodedStrings.decode(""), _columnsTodoTemp, _foreignKeysTodoTemp, _indicesTodoTemp);
                // Reads the live schema and compares it as a whole. Any difference in columns,
                // keys or indices fails the check, and the message carries both the expected and
                // the found description.
                TableInfo _existingTodo = TableInfo.read(_db, EncodedStrings.decode(""));
                if (_infoTodo.equals(_existingTodo)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, EncodedStrings.decode("") + _infoTodo + EncodedStrings.decode("") + _existingTodo);
            }
        }, EncodedStrings.decode(""), EncodedStrings.decode(""));
        // Uses the RoomOpenHelper as the platform callback, so create, upgrade and open events
        // reach the delegate above. The factory from the configuration builds the real helper.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables and no views, so both maps are empty and the tracker watches
        // only the one table name passed.
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, EncodedStrings.decode(""));
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Throws if called on the main thread, because the wipe does blocking disk work.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The statement runs inside a transaction. The finally block always ends it, and the
            // transaction commits only if setTransactionSuccessful was reached.
            super.beginTransaction();
            _db.execSQL(EncodedStrings.decode(""));
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, this query runs and its cursor is closed at once. The
            // last statement is skipped if a transaction is still open, for example when
            // clearAllTables was called inside an outer one.
            _db.query(EncodedStrings.decode("")).close();
            if (!_db.inTransaction()) {
                _db.execSQL(EncodedStrings.decode(""));
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps the DAO interface to the converter classes its implementation reports needing, so
        // Room can check that they were supplied.
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(ExtraTodoDao.class, TodoDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override // com.torrerix.education.db.todo.ExtraTodoDatabase
    public ExtraTodoDao getExtraTodoDao() {
        ExtraTodoDao extraTodoDao;
        // This fast path avoids locking once the DAO exists.
        if (this.todoDao != null) {
            return this.todoDao;
        }
        synchronized (this) {
            if (this.todoDao == null) {
                this.todoDao = new TodoDao_Impl(this);
            }
            extraTodoDao = this.todoDao;
        }
        return extraTodoDao;
    }
}
