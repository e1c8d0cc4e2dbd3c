/*
 * Default DbConfig: one shared instance that lazily opens a single writable database through
 * CacheDbHelper and supplies decoded table names, with null for the extra and spare tables.
 */
package com.bytedance.sdk.component.cache2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bytedance.sdk.component.cache.DbConfig;
import com.bytedance.sdk.component.monitor.cache.ReportHelper;

import strings.StringDecoder;

public class DefaultDbConfig implements DbConfig {
    public static final DefaultDbConfig INSTANCE = new DefaultDbConfig();

    private volatile SQLiteDatabase database;

    /**
     * Double-checked locking on the volatile field means only the first caller builds the helper;
     * later calls reuse that handle whatever Context they pass.
     */
    @Override
    public SQLiteDatabase getDatabase(Context context) {
        if (this.database == null) {
            synchronized (this) {
                if (this.database == null) {
                    this.database = new CacheDbHelper(context).getWritableDatabase();
                    ReportHelper.reportPrimary(StringDecoder.decode("", ""));
                }
            }
        }
        return this.database;
    }

    @Override
    public String getFallbackTableName() {
        return StringDecoder.decode("", "");
    }

    @Override
    public String getEventTableName() {
        return StringDecoder.decode("", "");
    }

    @Override
    public String getExtraTableName() {
        return null;
    }

    @Override
    public String getEventDbTableName() {
        return StringDecoder.decode("", "");
    }

    @Override
    public String getSecondaryTableName() {
        return StringDecoder.decode("", "");
    }

    @Override
    public String getSpareTableName() {
        return null;
    }
}
