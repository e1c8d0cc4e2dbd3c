/*
 * Room database implementation that hands out two lazily created DAO objects and builds the open
 * helper that creates, drops, validates and migrates the two tables behind them. createOpenHelper
 * plugs a RoomOpenHelper delegate into the configured SQLite helper factory. On open, the delegate
 * sets mDatabase, starts invalidation tracking and relays open events to every registered
 * callback; it also relays create and destructive-migration events. Schema validation compares the
 * expected table layouts with what is on disk. Upgrades go through the single automatic migration
 * that getAutoMigrations returns.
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

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import history.dao.HistoryDao;
import history.dao.HistoryDaoImpl;
import migrations.AutoMigration1;
import strings.StringDecoder;
import webhistory.WebHistoryDao;
import webhistory.WebHistoryDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MarkDb_Impl extends MarkDb {
  public static final int ZERO = 0;
  // Volatile so that the unlocked read in getMarkDao sees an instance that another thread
  // published through its locked write.
  public volatile HistoryDaoImpl markDao;

  public volatile WebHistoryDaoImpl pageDao;

  @Override
  public final HistoryDao getMarkDao() {
    // The first check skips locking once the DAO exists; the second check, under the lock, stops
    // two threads that both saw null from each building their own HistoryDaoImpl.
    if (markDao != null) {
      return markDao;
    } else {
      synchronized(this) {
        if(markDao == null) {
          markDao = new HistoryDaoImpl(this);
        }
        return markDao;
      }
    }
  }

  @Override
  public final WebHistoryDao getRecordDao() {
    if (pageDao != null) {
      return pageDao;
    } else {
      // Same double check as getMarkDao, so each database object ends up with exactly one
      // WebHistoryDaoImpl.
      synchronized(this) {
        if(pageDao == null) {
          pageDao = new WebHistoryDaoImpl(this);
        }
        return pageDao;
      }
    }
  }

  @Override
  public final void clearAllTables() {
    // Room fails this call on the main thread unless the configuration allows main-thread queries,
    // since the writes below run on the calling thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both clearing statements share one transaction, so if either throws, neither is committed.
      super.beginTransaction();
      _db.execSQL(StringDecoder.decode("", ""));
      _db.execSQL(StringDecoder.decode("", ""));
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction is closed even when a statement throws;
      // the query after it is closed at once, because only running it matters.
      super.endTransaction();
      _db.query(StringDecoder.decode("", "")).close();
      // The last statement runs only when no outer transaction is still open on this connection;
      // otherwise it is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL(StringDecoder.decode("", ""));
      }
    }
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // Both maps are empty, so the tracker watches the two named tables directly, with no shadow
    // tables and no views mapped onto base tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(ZERO);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(ZERO);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
  }

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(2) is the schema version this helper expects; the two decoded strings after the
    // delegate are the identity hashes that RoomOpenHelper checks against the ones stored in the
    // database.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {

      @Override
      public final void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL(StringDecoder.decode("", ""));
        _db.execSQL(StringDecoder.decode("", ""));
        _db.execSQL(StringDecoder.decode("", ""));
        _db.execSQL(StringDecoder.decode("", ""));
      }

      @Override
      public final void dropAllTables(SupportSQLiteDatabase _db) {
        // The drop statements run before the callbacks hear of the destructive migration, so the
        // callbacks see the database after the drop.
        _db.execSQL(StringDecoder.decode("", ""));
        _db.execSQL(StringDecoder.decode("", ""));
        if (MarkDb_Impl.this.mCallbacks != null) {
          // The size is read once, so callbacks added while the loop runs are not visited.
          for (int _i = ZERO, _size = MarkDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            MarkDb_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public final void onCreate(SupportSQLiteDatabase _db) {
        if (MarkDb_Impl.this.mCallbacks != null) {
          for (int _i = ZERO, _size = MarkDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            MarkDb_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public final void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is initialised and before the callbacks run, so both
        // work against the newly opened database.
        MarkDb_Impl.this.mDatabase = _db;
        MarkDb_Impl.this.internalInitInvalidationTracker(_db);
        if (MarkDb_Impl.this.mCallbacks != null) {
          for (int _i = ZERO, _size = MarkDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            MarkDb_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public final void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers before the migration steps run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public final void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected layout of the first table: four columns, where the Column arguments are name,
        // type, notNull and primary-key position. Only the second column has position 1, making it
        // the sole key column, and the first column is the only nullable one.
        final HashMap<String, TableInfo.Column> _columnsHistory = new HashMap<String, TableInfo.Column>(4);
        _columnsHistory.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, ZERO, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, ZERO, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, ZERO, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistory = new HashSet<TableInfo.ForeignKey>(ZERO);
        final HashSet<TableInfo.Index> _indicesHistory = new HashSet<TableInfo.Index>(ZERO);
        final TableInfo _infoHistory = new TableInfo(StringDecoder.decode("", ""), _columnsHistory, _foreignKeysHistory, _indicesHistory);
        final TableInfo _existingHistory = TableInfo.read(_db, StringDecoder.decode("", ""));
        // TableInfo.equals compares columns, foreign keys and indices. A column that differs in
        // type, nullability or key position, or an extra column on disk, fails validation here
        // before the second table is checked.
        if (! _infoHistory.equals(_existingHistory)) {
          // The failure message puts the expected and the found TableInfo between decoded
          // separators, so both layouts appear side by side.
          return new RoomOpenHelper.ValidationResult(false, StringDecoder.decode("", "") + _infoHistory + StringDecoder.decode("", "") + _existingHistory);
        }
        // The second table has five columns: the first is the single primary-key column, the last
        // is the only nullable one, and none has a default value.
        final HashMap<String, TableInfo.Column> _columnsWeb = new HashMap<String, TableInfo.Column>(5);
        _columnsWeb.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeb.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, ZERO, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeb.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, ZERO, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeb.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, ZERO, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeb.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, ZERO, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWeb = new HashSet<TableInfo.ForeignKey>(ZERO);
        final HashSet<TableInfo.Index> _indicesWeb = new HashSet<TableInfo.Index>(ZERO);
        final TableInfo _infoWeb = new TableInfo(StringDecoder.decode("", ""), _columnsWeb, _foreignKeysWeb, _indicesWeb);
        final TableInfo _existingWeb = TableInfo.read(_db, StringDecoder.decode("", ""));
        if (! _infoWeb.equals(_existingWeb)) {
          return new RoomOpenHelper.ValidationResult(false, StringDecoder.decode("", "") + _infoWeb + StringDecoder.decode("", "") + _existingWeb);
        }
        // Reached only when both tables match; the message is null because nothing failed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory in the DatabaseConfiguration builds the actual helper, so the SQLite
    // implementation is chosen there rather than here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // The spec map is not consulted, because this one migration needs no spec; 1 is passed as is
    // to AutoMigration1's constructor.
    return Arrays.asList(new Migration[]{new AutoMigration1(1)});
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because no automatic migration needs an AutoMigrationSpec, which matches
    // getAutoMigrations ignoring its map.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO maps to an empty list, meaning neither needs a type converter supplied through the
    // builder.
    _typeConvertersMap.put(HistoryDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(WebHistoryDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }
}
