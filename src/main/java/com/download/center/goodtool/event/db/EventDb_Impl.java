/*
 * Room's implementation of EventDb. It creates the DAO on demand, clears the tables on request,
 * and builds the SQLite open helper whose delegate creates, drops, opens and validates the schema.
 * Room calls createOpenHelper and createInvalidationTracker while setting the database up. The
 * delegate's onOpen then stores the opened database and starts invalidation tracking before user
 * callbacks run. onValidateSchema compares the expected eleven-column table with what is on disk,
 * and RoomOpenHelper also checks the identity and legacy hashes passed with the delegate.
 */
package com.download.center.goodtool.event.db;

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

import app.events2.EventDao;
import app.events2.EventDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import strings.StringDecoder;

public final class EventDb_Impl extends EventDb {
    public static final int ZERO;
    /**
     * volatile so the unlocked first check in eventDao sees a fully built instance.
     */
    public volatile EventDaoImpl eventDaoInstance;

    static {
        ZERO = 0;
    }

    @Override
    public final EventDao eventDao() {
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
        // check inside the lock keeps two threads from each creating one.
        if (eventDaoInstance != null) return eventDaoInstance;
        else {
            synchronized (this) {
                if (eventDaoInstance == null) {
                    eventDaoInstance = new EventDaoImpl(this);
                }
                return eventDaoInstance;
            }
        }
    }

    @Override
    public final void clearAllTables() {
        // Throws when called on the main thread, since the following SQL blocks.
        super.assertNotMainThread();
        SupportSQLiteDatabase supportSQLiteDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // The statement runs inside a transaction; endTransaction in finally rolls it back
            // unless setTransactionSuccessful was reached.
            super.beginTransaction();
            supportSQLiteDatabase.execSQL(StringDecoder.decode("",""));
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // These run after endTransaction whether or not the clear succeeded; the last
            // statement runs only when no outer transaction is still open on this connection.
            supportSQLiteDatabase.query(StringDecoder.decode("","")).close();
            if (!supportSQLiteDatabase.inTransaction()) {
                supportSQLiteDatabase.execSQL(StringDecoder.decode("",""));
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so no shadow tables or views are tracked, only the named table.
        HashMap<String, String> hashMap = new HashMap<>(0);
        HashMap<String, Set<String>> hashMap2 = new HashMap<>(0);
        return new InvalidationTracker(this, hashMap, hashMap2, StringDecoder.decode("",""));
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The version passed to the delegate must match the @Database version of 1 on EventDb.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Runs only when the database file is first created; the three statements together
                // build the schema.
                supportSQLiteDatabase.execSQL(StringDecoder.decode("", ""));
                supportSQLiteDatabase.execSQL(StringDecoder.decode("", ""));
                supportSQLiteDatabase.execSQL(StringDecoder.decode("", ""));
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Used for destructive migration: after the drop, each registered callback is told
                // through onDestructiveMigration.
                supportSQLiteDatabase.execSQL(StringDecoder.decode("",""));
                EventDb_Impl roomDatabase = EventDb_Impl.this;
                List<? extends RoomDatabase.Callback> list = roomDatabase.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; ++i) {
                        EventDb_Impl roomDatabase2 = EventDb_Impl.this;
                        roomDatabase2.mCallbacks.get(i).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }

            }

            @Override
            public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Forwards first-time creation to each registered callback in list order; a null
                // list means none were registered.
                EventDb_Impl roomDatabase = EventDb_Impl.this;
                List<? extends RoomDatabase.Callback> list = roomDatabase.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; ++i) {
                        EventDb_Impl roomDatabase2 = EventDb_Impl.this;
                        roomDatabase2.mCallbacks.get(i).onCreate(supportSQLiteDatabase);
                    }
                }

            }

            @Override
            public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                EventDb_Impl roomDatabase = EventDb_Impl.this;
                // The database is stored and invalidation tracking started before user callbacks,
                // so those callbacks run with tracking already in place.
                roomDatabase.mDatabase = supportSQLiteDatabase;
                EventDb_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                List<? extends RoomDatabase.Callback> list = roomDatabase.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; ++i) {
                        EventDb_Impl roomDatabase2 = EventDb_Impl.this;
                        roomDatabase2.mCallbacks.get(i).onOpen(supportSQLiteDatabase);
                    }
                }

            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Expected layout is eleven columns, all not null. Only the first has primary key
                // position 1, so the key is that single column. The last six carry a default
                // value, and the trailing 1 marks each column as coming from the entity.
                HashMap<String, TableInfo.Column> hashMap = new HashMap<>(11);
                hashMap.put(StringDecoder.decode("",""), new TableInfo.Column(StringDecoder.decode("",""), StringDecoder.decode("",""), true, 1, null, 1));
                hashMap.put(StringDecoder.decode("",""), new TableInfo.Column(StringDecoder.decode("",""), StringDecoder.decode("",""), true, 0, null, 1));
                hashMap.put(StringDecoder.decode("",""), new TableInfo.Column(StringDecoder.decode("",""), StringDecoder.decode("",""), true, 0, null, 1));
                hashMap.put(StringDecoder.decode("",""), new TableInfo.Column(StringDecoder.decode("",""), StringDecoder.decode("",""), true, 0, null, 1));
                hashMap.put(StringDecoder.decode("",""), new TableInfo.Column(StringDecoder.decode("",""), StringDecoder.decode("",""), true, 0, null, 1));
                hashMap.put(StringDecoder.decode("",""), new TableInfo.Column(StringDecoder.decode("",""), StringDecoder.decode("",""), true, 0, StringDecoder.decode("",""), 1));
                hashMap.put(StringDecoder.decode("",""), new TableInfo.Column(StringDecoder.decode("",""), StringDecoder.decode("",""), true, 0, StringDecoder.decode("",""), 1));
                hashMap.put(StringDecoder.decode("",""), new TableInfo.Column(StringDecoder.decode("",""), StringDecoder.decode("",""), true, 0, StringDecoder.decode("",""), 1));
                hashMap.put(StringDecoder.decode("",""), new TableInfo.Column(StringDecoder.decode("",""), StringDecoder.decode("",""), true, 0, StringDecoder.decode("",""), 1));
                hashMap.put(StringDecoder.decode("",""), new TableInfo.Column(StringDecoder.decode("",""), StringDecoder.decode("",""), true, 0, StringDecoder.decode("",""), 1));
                hashMap.put(StringDecoder.decode("",""), new TableInfo.Column(StringDecoder.decode("",""), StringDecoder.decode("",""), true, 0, StringDecoder.decode("",""), 1));
                // The table is expected to have no foreign keys and no indices.
                HashSet<TableInfo.ForeignKey> hashSet = new HashSet<>(0);
                HashSet<TableInfo.Index> hashSet2 = new HashSet<>(0);
                TableInfo tableInfo = new TableInfo(StringDecoder.decode("",""), hashMap, hashSet, hashSet2);
                // Reads the table as SQLite currently reports it, for comparison with the expected
                // layout.
                TableInfo tableInfo2 = TableInfo.read(supportSQLiteDatabase, StringDecoder.decode("",""));
                if (!tableInfo.equals(tableInfo2)) {
                    // The message holds both the expected and the found layout; RoomOpenHelper
                    // fails the open with it.
                    return new RoomOpenHelper.ValidationResult(false, StringDecoder.decode("","")+ tableInfo + StringDecoder.decode("","")+ tableInfo2);
                } else {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
            }
            @Override
            public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {

            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Drops full-text-search sync triggers before any migration runs.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }
        }, StringDecoder.decode("",""), StringDecoder.decode("",""));
        // The helper gets the configured file name and uses the RoomOpenHelper as its callback, so
        // the delegate above receives the create, open and migrate events.
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context)
                .name(databaseConfiguration.name).callback(roomOpenHelper).build();
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<>();
        // EventDao needs no type converters.
        hashMap.put(EventDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No automatic migrations are declared, matching the empty set of required specs below.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        HashSet<Class<? extends AutoMigrationSpec>> hashSet = new HashSet<>();
        return hashSet;
    }
}
