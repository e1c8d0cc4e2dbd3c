/*
 * Runs the pooled query on the database, maps each cursor row to an Event by fixed column
 * positions and returns them in cursor order. It closes the cursor and releases the query in
 * finally, so they are freed even if the mapping throws.
 */
package app.events2;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class EventQueryCallable implements Callable<List<Event>> {
    public final EventDaoImpl dao;
    public final RoomSQLiteQuery query;

    public EventQueryCallable(EventDaoImpl eventDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = eventDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final List<Event> call() {
        RoomDatabase roomDatabase = this.dao.database;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        // False means the cursor is not copied into memory, and null means no separate
        // cancellation signal is passed here.
        Cursor query = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
        try {
            // Pre-sizes the list to the row count, so an empty result gives an empty list, not
            // null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // Column 4 (timestamp) is passed before column 3 (tag) to match the constructor's
                // parameter order; column 0, the id, is read as a long with no null check.
                Event event = new Event(query.getLong(0), query.isNull(1) ? null : query.getString(1), query.isNull(2) ? null : query.getString(2), query.getLong(4), query.isNull(3) ? null : query.getString(3));
                // Overwrites the constructor's starting values, so a SQL NULL in these columns
                // becomes a Java null instead of an empty string.
                event.details = query.isNull(5) ? null : query.getString(5);
                event.score = query.getDouble(6);
                event.note = query.isNull(7) ? null : query.getString(7);
                event.location = query.isNull(8) ? null : query.getString(8);
                event.owner = query.isNull(9) ? null : query.getString(9);
                event.extra = query.isNull(10) ? null : query.getString(10);
                arrayList.add(event);
            }
            return arrayList;
        } finally {
            query.close();
            // Returns the statement to Room's pool after the cursor is closed; it must not be
            // reused after this.
            roomSQLiteQuery.release();
        }
    }
}
