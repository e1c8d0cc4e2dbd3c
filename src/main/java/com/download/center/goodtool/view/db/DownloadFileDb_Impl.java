/*
 * Supplies the concrete Room database behind DownloadFileDb: an open helper at schema version 4,
 * an invalidation tracker, a list of migrations, a table wipe and a lazily built DAO. Room calls
 * createOpenHelper, and the returned helper's events flow into the delegate. The delegate creates
 * or drops tables, validates one table's shape and, in onOpen, stores the live handle in mDatabase
 * and starts invalidation tracking, which clearAllTables and the DAO later rely on. The dao field
 * is shared across threads and filled at most once per instance through double-checked locking.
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

import app.dao.DownloadInfoDao;
import app.dao.RecordDao;
import migrations.AutoMigration1;
import migrations.SchemaMigration;
import migrations.TableMigration;
import strings.StringDecoder;

public final class DownloadFileDb_Impl extends DownloadFileDb {
    /**
     * Starting index for the callback loops below; the static block sets it to 0.
     */
    public static final int ZERO_VALUE;

    /**
     * Volatile so a DAO published by one thread in downloadDao is seen fully built by others that
     * skip the lock.
     */
    public volatile RecordDao dao;

    static {
        ZERO_VALUE = 0;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so no shadow tables or views feed change notifications; the decoded
        // argument names what the tracker observes.
        HashMap<String, String> shadowTables = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTables, viewTables, StringDecoder.decode("",
                ""));
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        DownloadFileDb_Impl db = this;

        // The 4 given to the Delegate is the schema version the helper compares with the file's
        // stored version to choose the create, migrate or validate path; the two decoded strings
        // after the delegate are the identity and legacy hashes Room checks against the file.
        RoomOpenHelper helper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase database) {
                // Three decoded statements run in order on a new file; together they must leave
                // the schema that onValidateSchema expects, or the next open fails validation.
                database.execSQL(StringDecoder.decode("",
                        ""));
                database.execSQL(StringDecoder.decode("",
                        ""));
                database.execSQL(StringDecoder.decode("",
                        ""));
                return;
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase database) {
                database.execSQL(StringDecoder.decode("",
                        ""));
                // After the drop, each registered callback gets onDestructiveMigration; a null
                // list means none were added and the loop is skipped.
                List callbacks = db.mCallbacks;
                if(callbacks != null) {
                    int size = callbacks.size();
                    int index = DownloadFileDb_Impl.ZERO_VALUE;
                    while(index < size) {
                        db.mCallbacks.get(index).onDestructiveMigration(database);
                        ++index;
                    }
                }

                return;
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase database) {
                // Runs after createAllTables on a new file, so callbacks see the created tables.
                List callbacks = db.mCallbacks;
                if(callbacks != null) {
                    int size = callbacks.size();
                    int index = DownloadFileDb_Impl.ZERO_VALUE;
                    while(index < size) {
                        db.mCallbacks.get(index).onCreate(database);
                        ++index;
                    }
                }

                return;
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase database) {
                // The live handle is stored and the tracker initialised on it before any
                // callback's onOpen runs, so callbacks can already use the database's transaction
                // and query methods.
                db.mDatabase = database;
                db.internalInitInvalidationTracker(database);
                List callbacks = db.mCallbacks;
                if(callbacks != null) {
                    int size = callbacks.size();
                    int index = DownloadFileDb_Impl.ZERO_VALUE;
                    while(index < size) {
                        db.mCallbacks.get(index).onOpen(database);
                        ++index;
                    }
                }

                return;
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase database) {
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase database) {
                // Drops any full-text-search sync triggers before migrations run; onPostMigrate is
                // empty, so nothing here adds them back afterwards.
                DBUtil.dropFtsSyncTriggers(database);
                return;
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                // Expected shape of one table: twenty columns, each with name, type, not-null
                // flag, primary-key position, default and origin flag. Only the first has key
                // position 1, making it the sole primary key, and four not-null columns carry a
                // default value.
                HashMap columns = new HashMap(20);
                columns.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 1, null, 1));
                columns.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, StringDecoder.decode("", ""), 1));
                columns.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, 1));
                columns.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, 1));
                columns.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, 1));
                columns.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, 1));
                columns.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, 1));
                columns.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, 1));
                columns.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, 1));
                columns.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, 1));
                columns.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, 1));
                columns.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, 1));
                columns.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, 1));
                columns.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, StringDecoder.decode("", ""), 1));
                columns.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, 1));
                columns.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, 1));
                columns.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, 1));
                columns.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, StringDecoder.decode("", ""), 1));
                columns.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, StringDecoder.decode("", ""), 1));
                columns.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, 1));
                // No foreign keys or indices are expected, so an index present on the real table
                // makes the comparison fail.
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(0);
                TableInfo expected = new TableInfo(StringDecoder.decode("", ""), columns, foreignKeys, indices);
                TableInfo existing = TableInfo.read(database, StringDecoder.decode("", ""));
                // TableInfo.read inspects the real table; any difference in columns, keys or
                // indices yields false with both descriptions joined into the message, and Room
                // then throws instead of finishing the open.
                if(!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, (StringDecoder.decode("",
                            "") + expected) + StringDecoder.decode("",
                            "") + existing);
                }

                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, StringDecoder.decode("",
                ""), StringDecoder.decode("",
                ""));
        // The factory's helper gets the RoomOpenHelper as its callback, which is how create,
        // upgrade and open events reach the delegate.
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(helper).build();
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        // The same three migrations are returned every time; the specs map is not consulted.
        return Arrays.asList(new Migration[]{new SchemaMigration(), new AutoMigration1(0), new TableMigration()});
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty, matching the fact that getAutoMigrations builds its migrations without any spec
        // instances.
        return new HashSet<>();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Registers DownloadInfoDao as needing no type converters.
        HashMap converters = new HashMap();
        converters.put(DownloadInfoDao.class, Collections.emptyList());
        return converters;
    }

    @Override
    public final void clearAllTables() {
        // Room throws here when called on the main thread unless main-thread queries were allowed
        // on the builder.
        this.assertNotMainThread();
        SupportSQLiteDatabase database = this.getOpenHelper().getWritableDatabase();
        try {
            // If the decoded statement throws, success is never marked, so endTransaction rolls
            // the wipe back.
            this.beginTransaction();
            database.execSQL(StringDecoder.decode("",
                    ""));
            this.setTransactionSuccessful();
        }
        finally {
            this.endTransaction();
            // Being in finally, these steps run even after a failure: the query's cursor is closed
            // at once, and the last statement runs only when no transaction is still open on the
            // handle.
            database.query(StringDecoder.decode("", ""))
                    .close();
            if(!database.inTransaction()) {
                database.execSQL(StringDecoder.decode("", ""));
            }
        }
    }

    @Override
    public final DownloadInfoDao downloadDao() {
        // Fast path without locking once the DAO exists.
        if(this.dao != null) {
            return this.dao;
        }

        synchronized(this) {
            // Rechecked under the lock so two threads that both passed the first check build only
            // one RecordDao.
            if(this.dao == null) {
                this.dao = new RecordDao(this);
            }

            return this.dao;
        }
    }
}
