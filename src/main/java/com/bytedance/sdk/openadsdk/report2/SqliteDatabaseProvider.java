/*
 * Gives the component cache layer one shared SQLiteDatabase, taken from the ad data manager's
 * helper, along with fixed decoded names for the database, version key, table and log tag. The
 * database is fetched on the first request and reused after that.
 */
package com.bytedance.sdk.openadsdk.report2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bytedance.sdk.component.cache.DbConfig;
import com.bytedance.sdk.component.monitor.cache.ReportHelper;
import com.bytedance.sdk.openadsdk.core.AdDataManager;

import strings.StringDecoder;

public class SqliteDatabaseProvider implements DbConfig {

    /**
     * getDatabase caches per instance, so going through this shared instance keeps a single
     * database reference.
     */
    public static final SqliteDatabaseProvider instance = new SqliteDatabaseProvider();

    private volatile SQLiteDatabase database;

    @Override
    public SQLiteDatabase getDatabase(Context context) {

        // Double-checked locking. The volatile field lets other threads see a database set by one
        // thread, and the second check inside the lock stops two threads from both fetching it and
        // reporting twice.
        if (database == null) {
            synchronized (this) {
                if (database == null) {
                    database = AdDataManager.get(context).getDbHelper().getDatabase();
                    ReportHelper.reportPrimary(StringDecoder.decode("", ""));
                }
            }
        }
        return database;
    }

    @Override
    public String getDatabaseName() {
        return StringDecoder.decode("", "");
    }

    @Override
    public String getVersionKey() {
        return StringDecoder.decode("", "");
    }

    @Override
    public String getAssetPath() {
        return null;
    }

    @Override
    public String getTableName() {
        return StringDecoder.decode("", "");
    }

    @Override
    public String getLogTag() {
        return StringDecoder.decode("", "");
    }

    @Override
    public String getFallbackName() {
        return null;
    }
}
