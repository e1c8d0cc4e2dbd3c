/*
 * Inserts one event inside a database transaction on behalf of EventDaoImpl.insertEvent.
 */
package app.events2;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class EventInsertCallable implements Callable<Unit> {
    public final EventDaoImpl dao;
    public final Event event;

    public EventInsertCallable(EventDaoImpl eventDaoImpl, Event event) {
        this.dao = eventDaoImpl;
        this.event = event;
    }

    @Override
    public final Unit call() {
        RoomDatabase roomDatabase = this.dao.database;
        roomDatabase.beginTransaction();
        try {
            this.dao.insertionAdapter.insert(this.event);
            // Marked successful only after insert returns; on an exception, endTransaction in
            // finally rolls the insert back.
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
