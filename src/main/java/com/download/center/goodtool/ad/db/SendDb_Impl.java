/*
 * Implements SendDb for Room. The open helper delegate creates, drops, and validates the single
 * table and forwards lifecycle events to registered callbacks. The class also supplies an
 * invalidation tracker and a way to wipe all rows. The DAO is created lazily, once per database
 * instance, under double-checked locking.
 */
package com.download.center.goodtool.ad.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.request.store.RequestDao;
import app.request.store.RequestDaoImpl;

import strings.StringDecoder;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SendDb_Impl extends SendDb {
    public static final int placeholder = 0;
    /**
     * volatile lets the unlocked read in dao() see a fully constructed object that another thread
     * published.
     */
    public volatile RequestDaoImpl daoImpl;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        // Delegate version 1 matches the @Database version. The two strings after the delegate are
        // the identity hashes that RoomOpenHelper compares with those stored in the database file.
        final RoomOpenHelper helper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                db.execSQL(StringDecoder.decode("", ""));
                final SendDb_Impl roomDatabase = SendDb_Impl.this;
                final int placeholder = SendDb_Impl.placeholder;
                List<? extends RoomDatabase.Callback> list = roomDatabase.mCallbacks;
                if (list != null) {
                    for (int i = 0, cache = list.size(); i < cache; ++i) {
                        (roomDatabase.mCallbacks.get(i)).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public final void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // These three statements run in this order on a new database, before onCreate
                // notifies the callbacks.
                db.execSQL(StringDecoder.decode("", ""));
                db.execSQL(StringDecoder.decode("", ""));
                db.execSQL(StringDecoder.decode("", ""));
            }

            @Override
            public final void onCreate(@NonNull final SupportSQLiteDatabase db) {
                final SendDb_Impl roomDatabase = SendDb_Impl.this;
                final int placeholder = SendDb_Impl.placeholder;
                List<? extends RoomDatabase.Callback> list = roomDatabase.mCallbacks;
                if (list != null) {
                    for (int i = 0, cache = list.size(); i < cache; ++i) {
                        (roomDatabase.mCallbacks.get(i)).onCreate(db);
                    }
                }
            }

            @Override
            public final void onOpen(@NonNull final SupportSQLiteDatabase db) {
                final SendDb_Impl roomDatabase = SendDb_Impl.this;
                final int placeholder = SendDb_Impl.placeholder;
                // mDatabase is stored before the invalidation tracker is initialized, because the
                // tracker works against the open database.
                roomDatabase.mDatabase = db;
                SendDb_Impl.this.internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> list = SendDb_Impl.this.mCallbacks;
                if (list != null) {
                    for (int i = 0, cache = list.size(); i < cache; ++i) {
                        (list.get(i)).onOpen(db);
                    }
                }
            }

            @Override
            public final void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                // Removes FTS sync triggers before a migration runs, as Room's helper requires.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public final void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                // The expected table has two non-null columns: the first is primary key position
                // 1, and the second has position 0 and is not part of the key. The table has no
                // foreign keys or indices.
                final HashMap<String, TableInfo.Column> hashMap = new HashMap<String, TableInfo.Column>(2);
                hashMap.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 1, null, 1));
                hashMap.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> set = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> set2 = new HashSet<TableInfo.Index>(0);
                final TableInfo tableInfo = new TableInfo(StringDecoder.decode("", ""), hashMap, set, set2);
                final TableInfo read = TableInfo.read(db, StringDecoder.decode("", ""));
                // Returning false makes Room refuse to open the database; the message carries both
                // the expected and the found table description.
                if (!tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(false, StringDecoder.decode("", "") + tableInfo + StringDecoder.decode("", "") + read);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        final SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        // configuration.name comes from the name passed to Room.databaseBuilder, which is
        // SendDb.databaseName.
        return configuration.sqliteOpenHelperFactory.create(builder.name(configuration.name).callback(helper).build());
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Empty maps mean no shadow tables and no view dependencies; only the single named table
        // is observed for changes.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), StringDecoder.decode("", ""));
    }

    @Override
    public final void clearAllTables() {
        // Throws if called on the main thread, because the statements below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            writableDatabase.execSQL(StringDecoder.decode("", ""));
            super.setTransactionSuccessful();
        } finally {
            // endTransaction is in finally so the transaction is closed even if the statement
            // fails. The query afterwards is closed immediately, and the final statement runs only
            // when no outer transaction is still open.
            super.endTransaction();
            writableDatabase.query(StringDecoder.decode("", "")).close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL(StringDecoder.decode("", ""));
            }
        }
    }

    @Override
    public final RequestDao dao() {
        // Fast path: once set, the DAO is returned without taking the lock.
        if (this.daoImpl != null) {
            return this.daoImpl;
        }
        synchronized (this) {
            // Rechecked inside the lock so that two racing threads cannot each create a
            // RequestDaoImpl.
            if (this.daoImpl == null) {
                this.daoImpl = new RequestDaoImpl(this);
            }
            return this.daoImpl;
        }
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<Class<?>, List<Class<?>>>();
        // RequestDao is registered with an empty list, meaning it requires no type converters.
        hashMap.put(RequestDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations exist, which fits a database still at version 1.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }
}
