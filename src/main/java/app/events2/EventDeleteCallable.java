/*
 * Runs one batched delete for the given events inside a single database transaction on behalf of
 * EventDaoImpl.deleteEvents.
 */
package app.events2;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class EventDeleteCallable implements Callable<Unit> {
    public final EventDaoImpl dao;
    public final List<Event> events;

    public EventDeleteCallable(EventDaoImpl eventDaoImpl, List<Event> list) {
        this.dao = eventDaoImpl;
        this.events = list;
    }

    @Override
    public final Unit call() {
        RoomDatabase roomDatabase = this.dao.database;
        roomDatabase.beginTransaction();
        try {
            this.dao.deletionAdapter.handleMultiple(this.events);
            // Reached only if every delete succeeded; if handleMultiple throws, endTransaction in
            // finally rolls the whole batch back.
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
