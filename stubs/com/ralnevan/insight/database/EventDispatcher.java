// Stand-in for the crash SDK's event store: remembers the crash files that could not be deleted after upload, in the
// reporter's event table.
package com.ralnevan.insight.database;

import android.database.sqlite.SQLiteDatabase;

import com.ralnevan.insight.InsightCore;
import com.ralnevan.insight.database.event.EventFactory;
import com.ralnevan.insight.database.table.EventTable;

public class EventDispatcher {
    private static volatile EventDispatcher instance;
    private final EventTable table = new EventTable();
    private final SQLiteDatabase database;

    private EventDispatcher() {
        database = new DatabaseHelper(InsightCore.getContext()).getWritableDatabase();
    }

    public static EventDispatcher getInstance() {
        if (instance == null) {
            synchronized (EventDispatcher.class) {
                if (instance == null) instance = new EventDispatcher();
            }
        }
        return instance;
    }

    public boolean contains(String path) {
        return table.exists(database, path);
    }

    public void add(EventFactory event) {
        table.insert(database, event);
    }
}
