/*
 * Static entry points that check arguments and forward each table operation to the SafeDatabase
 * obtained through SqlStoreProvider. Each call catches any Throwable and sends a decoded report
 * through ReportHelper instead of throwing. Callers therefore see defaults on failure: 0 rows for
 * delete and update, a null cursor from query, and nothing from the void writes. An empty table
 * name, or null values or a null list, skips the database entirely.
 */
package com.bytedance.sdk.component.cache2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.component.monitor.cache.ReportHelper;
import com.bytedance.sdk.component.ipc.provider.data.Request;

import strings.StringDecoder;

import java.util.List;

public class CacheOps {
    /**
     * The text is percent-decoded with Uri.decode before it is executed, so callers pass it in
     * encoded form.
     */
    public static void execSql(Context context, String decode) {
        if (!TextUtils.isEmpty(decode)) {
            try {
                SqlStoreProvider.getInstance(context).getDatabase().execSql(Uri.decode(decode));
            } catch (Throwable th) {
                ReportHelper.reportPrimary(StringDecoder.decode("", ""));
            }
        }
    }

    public static void insert(Context context,String tableName, ContentValues contentValues) {
        if (contentValues != null && !TextUtils.isEmpty(tableName)) {
            try {
                SqlStoreProvider.getInstance(context).getDatabase().insert(tableName, null, contentValues);
            } catch (Throwable th) {
                ReportHelper.reportPrimary(StringDecoder.decode("", ""));
            }
        }
    }

    /**
     * The whole list is written in one transaction by SafeDatabase.insertAll; an empty list still
     * begins and commits an empty transaction.
     */
    public static void insertAll(Context context, String tableName, List<Request> data) {
        if (data != null && !TextUtils.isEmpty(tableName)) {
            try {
                SqlStoreProvider.getInstance(context).getDatabase().insertAll(tableName, null, data);
            } catch (Throwable th) {
                ReportHelper.reportPrimary(StringDecoder.decode("", ""));
            }
        }
    }

    public static int delete(Context context, String tableName, String whereClause, String[] whereArgs) {
        if (TextUtils.isEmpty(tableName)) {
            return 0;
        }

        int affectedRows = 0;
        try {
            // One decoded report is sent before every delete attempt, and a second only when the
            // attempt throws.
            ReportHelper.reportPrimary(StringDecoder.decode("", ""));
            affectedRows = SqlStoreProvider.getInstance(context).getDatabase().delete(tableName, whereClause, whereArgs);
        } catch (Throwable th) {
            ReportHelper.reportPrimary(StringDecoder.decode("", ""));
        }
        return affectedRows;
    }

    public static int update(Context context, String tableName, ContentValues contentValues, String whereClause, String[] whereArgs) {
        int i = 0;
        if (contentValues != null && !TextUtils.isEmpty(tableName)) {
            try {
                i = SqlStoreProvider.getInstance(context).getDatabase().update(tableName, contentValues, whereClause, whereArgs);
            } catch (Throwable th) {
                ReportHelper.reportPrimary(StringDecoder.decode("", ""));
            }
        }
        return i;
    }

    /**
     * Returns null for an empty table name or a thrown error, but SafeDatabase returns an empty
     * cursor for failures it catches itself, so callers must handle both.
     */
    public static Cursor query(Context context, String tableName, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        if (TextUtils.isEmpty(tableName)) {
            return null;
        }

        Cursor cursor = null;
        try {
            cursor = SqlStoreProvider.getInstance(context).getDatabase().query(tableName, columns, selection, selectionArgs, null, null, orderBy);
        } catch (Throwable th) {
            ReportHelper.reportPrimary(StringDecoder.decode("", ""));
        }
        return cursor;
    }
}
