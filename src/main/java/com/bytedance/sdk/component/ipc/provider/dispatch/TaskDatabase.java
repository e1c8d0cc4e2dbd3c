/*
 * Implements TaskStore on top of CacheOps. Each StoredTask maps to a row of id, url, a params flag
 * and a retry count, and update and delete find their row by the task id. loadAll rebuilds the
 * tasks in the order the query returns them, and getCreateTableSql supplies the table schema as a
 * string.
 */
package com.bytedance.sdk.component.ipc.provider.dispatch;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.bytedance.sdk.component.cache2.CacheOps;

import strings.StringDecoder;

import java.util.LinkedList;
import java.util.List;

public class TaskDatabase implements TaskStore {
    private Context context;
    public TaskDatabase(Context context) {
        this.context = context;
    }

    @Override
    public List<StoredTask> loadAll() {
        LinkedList<StoredTask> list = new LinkedList<>();
        // All selection and ordering arguments are null, which requests the whole table.
        Cursor cursor = CacheOps.query(
                this.context, StringDecoder.decode("", ""), null, null, null, null, null, null);
        // A null cursor yields an empty list, not null.
        if (cursor != null) {
            try {
                // Any exception while reading ends the loop quietly and returns the rows read so
                // far, and the finally block still closes the cursor.
                while (cursor.moveToNext()) {
                    String id = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", "")));
                    String url = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", "")));
                    // The params flag is stored as an int, 1 for true, and any value above 0 reads
                    // back as true.
                    boolean hasParams = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("", ""))) > 0;
                    int retryTimes = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("", "")));
                    StoredTask item = new StoredTask(id, url, hasParams, retryTimes);
                    list.add(item);
                }
            } catch (Throwable th) {
            } finally {
                cursor.close();
            }
        }
        return list;
    }

    @Override
    public void updateTask(StoredTask item) {
        // Rewrites all four columns, with the task id as the only selection argument, so the retry
        // count lowered by the dispatcher is what gets saved.
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode("", ""), item.getId());
        values.put(StringDecoder.decode("", ""), item.getUrl());
        values.put(StringDecoder.decode("", ""), item.isWithParams() ? 1 : 0);
        values.put(StringDecoder.decode("", ""), item.getRetryCount());
        CacheOps.update(this.context, StringDecoder.decode("", ""), values,
                StringDecoder.decode("", ""), new String[]{ item.getId()});
    }

    /**
     * Joins fixed fragments into one statement. Table and column names here must stay in step with
     * those used by loadAll, insertTask, updateTask and deleteTask.
     */
    public static String getCreateTableSql() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));
        builder.append(StringDecoder.decode("", "")).append(StringDecoder.decode("", ""));
        builder.append(StringDecoder.decode("", ""));
        builder.append(StringDecoder.decode("", ""));
        builder.append(StringDecoder.decode("", ""));
        builder.append(StringDecoder.decode("", ""));
        builder.append(StringDecoder.decode("", ""));
        builder.append(StringDecoder.decode("", ""));
        builder.append(StringDecoder.decode("", ""));
        builder.append(StringDecoder.decode("", ""));
        builder.append(StringDecoder.decode("", ""));
        return builder.toString();
    }

    @Override
    public void insertTask(StoredTask item) {
        // Writes the same four columns as updateTask, so the two must change together.
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode("", ""), item.getId());
        values.put(StringDecoder.decode("", ""), item.getUrl());
        values.put(StringDecoder.decode("", ""), item.isWithParams() ? 1 : 0);
        values.put(StringDecoder.decode("", ""), item.getRetryCount());
        CacheOps.insert(this.context, StringDecoder.decode("", ""), values);
    }

    @Override
    public void deleteTask(StoredTask item) {
       // Deletes by the task id alone; the url and retry count play no part.
       CacheOps.delete(this.context, StringDecoder.decode("", ""),
               StringDecoder.decode("", ""), new String[] {item.getId()});
    }

}
