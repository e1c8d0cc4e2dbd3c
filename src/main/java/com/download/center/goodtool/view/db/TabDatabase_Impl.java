/*
 * Room database implementation for a single table at schema version 1, built around a
 * RoomOpenHelper delegate that creates, drops, validates and opens that table. createOpenHelper
 * wires the delegate into the configured SQLite helper factory, and onOpen stores the database and
 * starts the invalidation tracker built by createInvalidationTracker. The DAO returned by
 * getTabDao is created lazily, once per database instance, and shares this database for its
 * queries. clearAllTables needs an already configured open helper and must run off the main
 * thread.
 */
package com.download.center.goodtool.view.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import data.history.HistoryDao;
import data.history.HistoryDaoImpl;
import strings.StringDecoder;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TabDatabase_Impl extends TabDatabase {
  /**
   * Zero, used as the loop start, as the initial capacity of empty collections and as the
   * primary-key position meaning "not part of the key".
   */
  public static final int DEFAULT_VALUE = 0;

  /**
   * Volatile so the unsynchronized first check in getTabDao sees a fully constructed instance
   * published by another thread.
   */
  public volatile HistoryDaoImpl historyDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's argument is the schema version; the two trailing strings are Room's identity
    // hash and legacy hash, which RoomOpenHelper checks against the stored schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public final void createAllTables(SupportSQLiteDatabase _db) {
        // Runs three DDL statements in order when the database file is first created.
        _db.execSQL(StringDecoder.decode("",""));
        _db.execSQL(StringDecoder.decode("",""));
        _db.execSQL(StringDecoder.decode("",""));
      }

      @Override
      public final void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs one statement, then notifies callbacks that data was lost to a destructive
        // migration.
        _db.execSQL(StringDecoder.decode("",""));
        if (mCallbacks != null) {
          for (int _i = DEFAULT_VALUE, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public final void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = DEFAULT_VALUE, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public final void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the tracker initialized before user callbacks run, so
        // callbacks can already issue tracked queries.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = DEFAULT_VALUE, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public final void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before migrations run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public final void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsTab = new HashMap<String, TableInfo.Column>(5);
        // The first column is the only primary-key column (position 1) and is NOT NULL; the rest
        // use position 0.
        _columnsTab.put(StringDecoder.decode("",""), new TableInfo.Column(StringDecoder.decode("",""), StringDecoder.decode("",""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTab.put(StringDecoder.decode("",""), new TableInfo.Column(StringDecoder.decode("",""), StringDecoder.decode("",""), false, DEFAULT_VALUE, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTab.put(StringDecoder.decode("",""), new TableInfo.Column(StringDecoder.decode("",""), StringDecoder.decode("",""), false, DEFAULT_VALUE, null, TableInfo.CREATED_FROM_ENTITY));
        // This NOT NULL column also carries an expected default-value expression, which must match
        // the stored schema.
        _columnsTab.put(StringDecoder.decode("",""), new TableInfo.Column(StringDecoder.decode("",""), StringDecoder.decode("",""), true, DEFAULT_VALUE, StringDecoder.decode("",""), TableInfo.CREATED_FROM_ENTITY));
        _columnsTab.put(StringDecoder.decode("",""), new TableInfo.Column(StringDecoder.decode("",""), StringDecoder.decode("",""), true, DEFAULT_VALUE, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTab = new HashSet<TableInfo.ForeignKey>(DEFAULT_VALUE);
        final HashSet<TableInfo.Index> _indicesTab = new HashSet<TableInfo.Index>(DEFAULT_VALUE);
        // The expected table has five columns, no foreign keys and no indices; any difference from
        // the table read back from the database fails validation.
        final TableInfo _infoTab = new TableInfo(StringDecoder.decode("",""), _columnsTab, _foreignKeysTab, _indicesTab);
        final TableInfo _existingTab = TableInfo.read(_db, StringDecoder.decode("",""));
        if (! _infoTab.equals(_existingTab)) {
          // On mismatch the message joins the expected and found TableInfo so the difference can
          // be read from the error.
          return new RoomOpenHelper.ValidationResult(false, StringDecoder.decode("","") + _infoTab + StringDecoder.decode("","") + _existingTab);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, StringDecoder.decode("",""), StringDecoder.decode("",""));
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(DEFAULT_VALUE);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(DEFAULT_VALUE);
    // No shadow tables or views; exactly one table name is tracked.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables,StringDecoder.decode("",""));
  }

  @Override
  public final void clearAllTables() {
    // Throws when called on the main thread, because the statements below block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL(StringDecoder.decode("",""));
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs even when the transaction failed: the query executes and its cursor is closed at
      // once.
      _db.query(StringDecoder.decode("","")).close();
      // The last statement is skipped while an outer transaction is still open, since it cannot
      // run inside one.
      if (!_db.inTransaction()) {
        _db.execSQL(StringDecoder.decode("",""));
      }
    }
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO needs no type converters, so its list is empty.
    _typeConvertersMap.put(HistoryDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations are declared, so the list is empty.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public final HistoryDao getTabDao() {
    // Double-checked locking: the fast path avoids synchronizing once the DAO exists, and the
    // re-check under the lock keeps two threads from creating two instances.
    if (historyDao != null) {
      return historyDao;
    } else {
      synchronized(this) {
        if(historyDao == null) {
          historyDao = new HistoryDaoImpl(this);
        }
        return historyDao;
      }
    }
  }
}
