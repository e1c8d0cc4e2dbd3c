// Stand-in for the AnyThink SDK's database base (the SDK is not served): an SQLiteOpenHelper that
// takes its name, version and tables from the subclass.
package com.anythink.expressad.foundation.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class BaseDatabase {
    private final SQLiteOpenHelper helper;

    public BaseDatabase(Context context) {
        helper = new SQLiteOpenHelper(context, getDbName(), null, getDbVersion()) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                onCreateTables(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                onUpgradeTables(db);
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                onDatabaseReady();
            }
        };
    }

    public SQLiteDatabase getWritableDatabase() {
        return helper.getWritableDatabase();
    }

    public abstract String getDbName();

    public abstract int getDbVersion();

    public abstract void onCreateTables(SQLiteDatabase db);

    public abstract void onUpgradeTables(SQLiteDatabase db);

    public abstract void onDatabaseReady();
}
