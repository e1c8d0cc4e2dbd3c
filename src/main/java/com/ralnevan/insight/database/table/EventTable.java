/*
 * Stores events as rows holding an event id and a timestamp, with the schema given by getColumns
 * and created through BaseTable. insert first asks exists whether a row already matches the event
 * id and skips duplicates. Otherwise it adds the row and then executes a second SQL statement
 * assembled from the table name and the number 500.
 */
package com.ralnevan.insight.database.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.media.BuilderHelper;
import android.text.TextUtils;

import com.ralnevan.insight.database.event.EventFactory;
import com.ralnevan.insight.util.DebugLogger;

import java.util.HashMap;

public class EventTable extends BaseTable<EventFactory>{

    @Override
    public HashMap<String, String> getColumns() {
        HashMap<String, String> columns = new HashMap<>();
        // The nested putThenDecode calls all receive the same map, innermost first, and the
        // outermost result becomes the key of the final put.
        columns.put(BuilderHelper.putThenDecode("", "", columns,
                BuilderHelper.putThenDecode("", "", columns,
                BuilderHelper.putThenDecode("", "", columns,
                a2.a_2.k("", ""), "",
                ""), "", ""), "",
                ""), a2.a_2.k("", ""));
        return columns;
    }

    public EventTable() {
        super(a2.a_2.k("", ""));
    }

    @Override
    public ContentValues toContentValues(EventFactory event) {
        ContentValues values = new ContentValues();
        values.put(a2.a_2.k("", ""), event.eventId);
        // Boxed as Long so ContentValues keeps the timestamp as an integer value.
        values.put(a2.a_2.k("", ""), Long.valueOf(event.timestamp));
        return values;
    }

    @Override
    public void insert(SQLiteDatabase database, EventFactory event) {
        // exists returns false for a null database, so that case falls through to super.insert,
        // which returns at once; the execSQL below then throws NullPointerException, which is
        // caught and logged.
        if (null == event || exists(database, event.eventId)) return;
        super.insert(database, event);
        try {
            String exceed = a2.a_2.k("", "") + tableName
                    + a2.a_2.k("", "")
                    + a2.a_2.k("", "")
                    + a2.a_2.k("", "")
                    + a2.a_2.k("", "")
                    + a2.a_2.k("", "") + tableName
                    + a2.a_2.k("", "")
                    + a2.a_2.k("", "")
                    + a2.a_2.k("", "")
                    + "500"
                    + a2.a_2.k("", "");
            // Runs even when the base insert failed, because super.insert swallows its own errors;
            // a failure here is only logged.
            database.execSQL(exceed);
        }catch (Exception e){
            DebugLogger.logErrorDetail(e);
        }
    }

    public boolean exists(SQLiteDatabase database, String eid) {
        int i = 0;
        if (null == database || TextUtils.isEmpty(eid)) return false;
        try {
            // Selects all columns using the supplied clause with eid as its single argument; only
            // the row count is used.
            Cursor cursor = database.query(tableName,
                    null,
                    a2.a_2.k("", ""),
                    new String[]{eid},
                    null,
                    null,
                    null);
            // If the query throws, i stays 0, so the event counts as absent and the caller goes on
            // to insert it.
            i = cursor.getCount();
            cursor.close();
        } catch (Throwable throwable) {
            DebugLogger.logErrorDetail(throwable);
        }
        return i > 0;
    }
}
