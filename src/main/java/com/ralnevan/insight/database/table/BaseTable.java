/*
 * Generic base for one SQLite table: subclasses supply the column map and the conversion of a row
 * object to ContentValues, and this class turns the map into a table-creation statement and
 * inserts rows. createTable has to run against the database before insert can succeed; neither
 * method throws, since createTable reports failures through ErrorReporter and insert only logs
 * them.
 */
package com.ralnevan.insight.database.table;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.ralnevan.insight.ErrorReporter;
import com.ralnevan.insight.util.DebugLogger;

import java.util.HashMap;
import java.util.Set;

public abstract class BaseTable<T> {

    public final String key = a2.a_2.k("", "");
    public final String tableName;

    public BaseTable(String tableName) {
        this.tableName = tableName;
    }

    public abstract ContentValues toContentValues(T t);

    public abstract HashMap<String, String> getColumns();

    public void createTable(SQLiteDatabase database) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(a2.a_2.k("", ""))
                    .append(tableName)
                    .append(a2.a_2.k("", ""));

            HashMap<String, String> columns = getColumns();
            // A null column map skips table creation entirely, without reporting anything.
            if (null != columns) {
                Set<String> keySet = columns.keySet();
                // Columns come out in HashMap iteration order, not in the order the subclass put
                // them into the map.
                for (String key : keySet) {
                    sb.append(key)
                            .append(" ")
                            .append(columns.get(key))
                            .append(a2.a_2.k("", ""));
                }
                // 去掉最后一个列分隔符
                sb.delete(sb.length() - 1, sb.length());
                sb.append(a2.a_2.k("", ""));
                database.execSQL(sb.toString());
            }
        } catch (Throwable e) {
            ErrorReporter.getInstance().reportError(a2.a_2.k("", ""), e);
        }
    }

    public void insert(SQLiteDatabase database, T t) {
        // A null database or row returns quietly, and insert errors are only logged, so the caller
        // cannot tell whether a row was written.
        if (null == database || null == t) {
            return;
        }
        try {
            database.insert(tableName, null, toContentValues(t));
        } catch (Throwable e) {
            DebugLogger.logErrorDetail(e);
        }
    }
}
