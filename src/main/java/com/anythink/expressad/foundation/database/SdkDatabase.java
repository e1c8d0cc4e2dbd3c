/*
 * Provides the process-wide SQLite database on top of BaseDatabase: its name, version number 72
 * and the statements that build its schema. getInstance lazily creates one shared instance from
 * the application context. Both the create and the upgrade callbacks route to the same
 * createTables method, so a fresh install and a version upgrade run an identical set of ten
 * statements.
 */
package com.anythink.expressad.foundation.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.anythink.expressad.SdkConfig;

import strings.StringDecoder;

public class SdkDatabase extends BaseDatabase {

    /**
     * Volatile so that a thread passing the outer null check sees a fully constructed instance
     * published by another thread inside the lock.
     */
    private static volatile SdkDatabase instance2;

    private SdkDatabase(Context context) {
        super(context);
    }

    public static SdkDatabase getInstance(Context context) {
        if (instance2 == null) {
            synchronized (SdkDatabase.class) {
                if (instance2 == null) {
                    // Passing the application context rather than the caller's keeps this
                    // long-lived singleton from referencing a shorter-lived context such as an
                    // Activity.
                    instance2 = new SdkDatabase(context.getApplicationContext());
                }
            }
        }
        return instance2;
    }

    @Override
    public final void onDatabaseReady() {
    }

    private static void createTables(SQLiteDatabase db) {
        // All ten statements share one try block, so an exception in any statement skips every
        // statement after it, and the error is printed only when SdkConfig.debug is set.
        try {
            db.execSQL(StringDecoder.decode("", ""));
            db.execSQL(StringDecoder.decode("", ""));
            db.execSQL(StringDecoder.decode("", ""));
            db.execSQL(StringDecoder.decode("", ""));
            db.execSQL(StringDecoder.decode("", ""));
            db.execSQL(StringDecoder.decode("", ""));
            db.execSQL(StringDecoder.decode("", ""));
            db.execSQL(StringDecoder.decode("", ""));
            db.execSQL(StringDecoder.decode("", ""));
            db.execSQL(StringDecoder.decode("", ""));
        } catch (Exception e) {
            if (SdkConfig.debug) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final String getDbName() {
        return StringDecoder.decode("", "");
    }

    @Override
    public final int getDbVersion() {
        return 72;
    }

    @Override
    public final void onCreateTables(SQLiteDatabase db) {
        createTables(db);
    }

    @Override
    public final void onUpgradeTables(SQLiteDatabase db) {
        // The upgrade path has no per-version migration step; it runs the same statements against
        // the existing schema.
        createTables(db);
    }

    private static void reserved3() {
    }

}
