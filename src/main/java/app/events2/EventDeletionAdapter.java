/*
 * Deletion adapter whose statement text comes from createQuery, with each Event bound by its
 * primary key alone.
 */
package app.events2;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import strings.StringDecoder;

public final class EventDeletionAdapter extends EntityDeletionOrUpdateAdapter {
    
    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object o) {
        // Only eventId is bound at index 1, so a row matches by id no matter what its other
        // columns hold.
        supportSQLiteStatement.bindLong(1, ((Event) o).eventId);
    }

    public EventDeletionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return StringDecoder.decode("", "");
    }
}
