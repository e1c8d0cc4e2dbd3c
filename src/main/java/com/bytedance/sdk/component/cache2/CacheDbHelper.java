/*
 * Opens the SDK's SQLite cache database at schema version 1 and builds its tables. On first
 * creation onCreate calls createTables, which runs one create statement for each of four table
 * names read from the SdkContext db config and then one from TaskDatabase. onUpgrade reports the
 * version pair; when oldVersion is greater than newVersion it drops every listed table before
 * recreating, otherwise it only reruns createTables. Every failure in either callback is
 * swallowed, so a broken schema shows up only when later queries fail.
 */
package com.bytedance.sdk.component.cache2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bytedance.sdk.component.ipc.provider.SdkContext;
import com.bytedance.sdk.component.monitor.cache.ReportHelper;
import com.bytedance.sdk.component.cache.db.EventDbStore;
import com.bytedance.sdk.component.cache.db.FallbackEventStore;
import com.bytedance.sdk.component.cache.db.SecondaryEventStore;
import com.bytedance.sdk.component.cache.db.SqlEventStore;
import com.bytedance.sdk.component.ipc.provider.dispatch.TaskDatabase;

import strings.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;

public class CacheDbHelper extends SQLiteOpenHelper {
    public final Context context;

    public CacheDbHelper(Context context) {
        // The database name is a decoded string and no cursor factory is passed; version 1 is the
        // number onUpgrade receives as newVersion.
        super(context, StringDecoder.decode("", ""), null,1);
        this.context = context;
    }

    /**
     * Formats the decoded drop template once per table name, filling its placeholder with
     * String.format; an empty or unreadable name list drops nothing.
     */
    private void dropTables(SQLiteDatabase db) {
        ArrayList<String> listTableNames = listTableNames(db);
        if (listTableNames != null && listTableNames.size() > 0) {
            String drop = StringDecoder.decode("", "");
            Iterator<String> it = listTableNames.iterator();
            while (it.hasNext()) {
                db.execSQL(String.format(drop, it.next()));
            }
        }
    }

    /**
     * An exception in any statement stops the statements after it, and the callers catch it, so a
     * partial schema can remain.
     */
    private void createTables(SQLiteDatabase db) {
        ReportHelper.reportPair(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        db.execSQL(SqlEventStore.buildStatement(SdkContext.getInstance().getDbConfig().getEventTableName()));
        db.execSQL(FallbackEventStore.buildFallbackStatement(SdkContext.getInstance().getDbConfig().getFallbackTableName()));
        db.execSQL(EventDbStore.buildSelection(SdkContext.getInstance().getDbConfig().getEventDbTableName()));
        db.execSQL(SecondaryEventStore.buildSecondaryStatement(SdkContext.getInstance().getDbConfig().getSecondaryTableName()));
        db.execSQL(TaskDatabase.getCreateTableSql());
    }

    /**
     * Collects column 0 of each row from a decoded query, skipping two decoded names; a failing
     * query returns whatever names were gathered before the failure, possibly none, instead of
     * throwing.
     */
    private ArrayList<String> listTableNames(SQLiteDatabase db) {
        ArrayList<String> tableNames = new ArrayList<>();
        try {
            Cursor cursor = db.rawQuery(StringDecoder.decode("", ""), null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String name = cursor.getString(0);
                    if (!name.equals(StringDecoder.decode("", ""))) {
                        if (!name.equals(StringDecoder.decode("", ""))) {
                            tableNames.add(name);
                        }
                    }
                }
                cursor.close();
            }
        } catch (Exception e) {
        }
        return tableNames;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            createTables(db);
        } catch (Throwable th) {
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db,int oldVersion,int newVersion) {
        try {
            // Reports the old and new versions, joined by decoded separators, before anything is
            // changed.
            ReportHelper.reportPair(StringDecoder.decode("", ""), StringDecoder.decode("", "") + oldVersion + StringDecoder.decode("", "") + newVersion);
            // For example, 2 to 1 drops and recreates every listed table, while 1 to 2 only reruns
            // createTables on the existing tables.
            if (oldVersion > newVersion) {
                dropTables(db);
                createTables(db);
                ReportHelper.reportPair(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                return;
            }
            createTables(db);
        } catch (Throwable th) {
        }
    }
}
